/*
 * Mutable holder that pairs a background resource id, a color int and the color's string form with
 * a selection flag. isSelect and setSelect both use the public isSelect field.
 */
package com.zalretec.metronome.bean;

public class CodeColor
{

	public int		bgSrc;
	public int		color;
	public String	colorStr;
	public boolean	isSelect;
	public int getBgSrc()
	{
		return bgSrc;
	}
	public int getColor()
	{
		return color;
	}
	public String getColorStr()
	{
		return colorStr;
	}
	public boolean isSelect()
	{
		return isSelect;
	}
	public void setBgSrc(int bgSrc)
	{
		this.bgSrc = bgSrc;
	}
	public void setColor(int color)
	{
		this.color = color;
	}
	public void setColorStr(String colorStr)
	{
		this.colorStr = colorStr;
	}
	public void setSelect(boolean isSelect)
	{
		this.isSelect = isSelect;
	}
	
	
}
