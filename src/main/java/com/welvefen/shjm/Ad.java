package com.welvefen.shjm;

/**
 * Read-only view of one ad request. AdManagerImpl copies each getter into a JSON field of the same
 * lower-case name. os is sent as a code, and isGP is sent as "1" or "0" only when it is not null.
 */
public interface Ad {
	
	/** 请求校验 token */
	public String getToken();
	/** 版本号 */
	public String getVer();
	/** AppId */
	public String getAppid();
	/** 接入方的 lid */
	public String getLid();
	/** 操作系统，如 Android、IOS */
	public String getOs();
	/** 操作系统的版本号 */
	public String getOsversion();
	/** App的版本号 */
	public String getAppversion();
	/** AndroidID */
	public String getAndroidid();
	/** IMEI */
	public String getImei();
	/** 无线网卡MAC地址*/
	public String getMac();
	/** App名称 */
	public String getAppname();
	/** AppPackageName */
	public String getApppackagename();
	/** IMSI */
	public String getImsi();
	/** 网络状态 */
	public String getNetwork();
	/** 时间戳 */
	public Long getTime();
	/** 手机屏幕宽度 */
	public int getScreenwidth();
	/** 手机屏幕高度 */
	public  int getScreenheight();
	/** 广告请求宽度 */
	public  int getWidth();
	/** 广告请求高度 */
	public  int getHeight();
	/** 手机制造商 */
	public  String getManufacturer();
	/** 手机品牌 */
	public  String getBrand();
	/** 手机型号 */
	public  String getModel();
	/** 当前手机运行语言区域 */
	public  String getLanguage();
	/** 当前接入 wifi 的 SSID */
	public  String getWifissid();
	/** UserAgent */
	public  String getUa();
	/** 屏幕密度 */
	public  String getDensity();
	/** 设备唯一标识 */
	public  String getUdid();
	/** 是否可以使用GooglePlay通道下载 */
	public Boolean getIsGP();
	/** 纬度 */
	public  String getLat();
	/** 经度 */
	public  String getLon();
	/** 终端ip地址 */
	public  String getIp();
	/** iOS IDFV */
	public  String getIdfv();
	/** iOS IDFA */
	public  String getIdfa();

}
