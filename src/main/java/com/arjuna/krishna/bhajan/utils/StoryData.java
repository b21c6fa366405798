package com.arjuna.krishna.bhajan.utils;

/**
 * One chapter (adhyay) of the list, shown by ListAdapterData through its title.
 */
public class StoryData
{
    private String title;

    public StoryData(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
}
