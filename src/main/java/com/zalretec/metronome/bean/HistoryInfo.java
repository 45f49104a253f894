/*
 * Stores a number kept as a String and an int tone. Extending LitePal's DataSupport lets instances
 * be saved and queried as table rows.
 */
package com.zalretec.metronome.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class HistoryInfo extends DataSupport implements Serializable
{

	public String	num;
	public int		tone;
	public String getNum()
	{
		return num;
	}
	public int getTone()
	{
		return tone;
	}
	public void setNum(String num)
	{
		this.num = num;
	}
	public void setTone(int tone)
	{
		this.tone = tone;
	}

}
