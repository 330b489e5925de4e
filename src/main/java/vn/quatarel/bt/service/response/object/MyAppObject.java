package vn.quatarel.bt.service.response.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAppObject implements Serializable{
	@SerializedName("link_app")
	@Expose
	private String linkApp;
	@SerializedName("link_image")
	@Expose
	private String linkImage;
	@SerializedName("app_name")
	@Expose
	private String appName;
	/**
	 * @return the linkApp
	 */
	public String getLinkApp() {
		return linkApp;
	}
	/**
	 * @param linkApp the linkApp to set
	 */
	public void setLinkApp(String linkApp) {
		this.linkApp = linkApp;
	}

	/**
	 * @return the linkImage
	 */
	public String getLinkImage() {
		return linkImage;
	}
	/**
	 * @param linkImage the linkImage to set
	 */
	public void setLinkImage(String linkImage) {
		this.linkImage = linkImage;
	}
	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}
	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
}
