/*
 * Mutable holder for one shop product entry: identifiers, display text, image and link URLs, price
 * details, expiry and a heart reward. Each value is stored and returned exactly as given. Nothing
 * here parses or validates values, so callers must interpret the string-typed fields themselves.
 */
package com.soldelor.ichampclient.dao.shop;

public class ShopCoupon { //쿠폰교환 content

	private String bgImgUrl;
	private String description;
	/**
	 * Expiry is kept as raw text; no date parsing happens in this class.
	 */
	private String expiredDt;
	private int heartReward;
	private String hyperlink;
	/**
	 * A primitive long, so it reads 0 when never set rather than null.
	 */
	private long id;
	private String imgUrl;
	private String manual;
	private String name;
	/**
	 * The payment flag is a string rather than a boolean, so callers compare its text themselves.
	 */
	private String paymentYn;
	/**
	 * The price appears twice, as text here and as a number with a unit below; the setters never
	 * keep the two in step.
	 */
	private String price;
	private int priceNumber;
	private String priceUnit;
	private String productId;
	private String productType;

	public String getBgImgUrl() {
		return bgImgUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getExpiredDt() {
		return expiredDt;
	}

	public int getHeartReward() {
		return heartReward;
	}

	public String getHyperlink() {
		return hyperlink;
	}

	public long getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getManual() {
		return manual;
	}

	public String getName() {
		return name;
	}

	public String getPaymentYn() {
		return paymentYn;
	}

	public String getPrice() {
		return price;
	}

	public int getPriceNumber() {
		return priceNumber;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductType() {
		return productType;
	}

	public void setBgImgUrl(String bgImgUrl) {
		this.bgImgUrl = bgImgUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpiredDt(String expiredDt) {
		this.expiredDt = expiredDt;
	}

	public void setHeartReward(int heartReward) {
		this.heartReward = heartReward;
	}

	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaymentYn(String paymentYn) {
		this.paymentYn = paymentYn;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceNumber(int priceNumber) {
		this.priceNumber = priceNumber;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
