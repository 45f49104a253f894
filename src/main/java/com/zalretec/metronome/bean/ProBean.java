/*
 * Plain holder for a title, content text and an int src. All are public fields with matching
 * getters and setters, and there is no logic.
 */
package com.zalretec.metronome.bean;

public class ProBean
{
	public String	title;
	public String	content;
	public int		src;
	public String getContent()
	{
		return content;
	}
	public int getSrc()
	{
		return src;
	}
	public String getTitle()
	{
		return title;
	}
	public void setContent(String content)
	{
		this.content = content;
	}
	public void setSrc(int src)
	{
		this.src = src;
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
}
