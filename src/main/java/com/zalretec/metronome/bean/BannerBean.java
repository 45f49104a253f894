/*
 * Data holder for one banner entry: a numeric id and operateAppId, plus name, language type,
 * platform and picture URL strings. Each is a public field and also has a getter and setter, with
 * no checks. It implements Serializable, so instances can go through Java serialization.
 */
package com.zalretec.metronome.bean;

import java.io.Serializable;

public class BannerBean implements Serializable
{
	public int		id;
	public String	languageType;
	public String	name;
	public int		operateAppId;
	/**
	 * Stored exactly as given; nothing here validates the URL or loads the picture.
	 */
	public String	picUrl;
	public String	platform;

	public int getId()
	{
		return id;
	}

	public String getLanguageType()
	{
		return languageType;
	}

	public String getName()
	{
		return name;
	}

	public int getOperateAppId()
	{
		return operateAppId;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public String getPlatform()
	{
		return platform;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setLanguageType(String languageType)
	{
		this.languageType = languageType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOperateAppId(int operateAppId)
	{
		this.operateAppId = operateAppId;
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

}
