/*
 * Checked exception carrying an error code plus three strings naming an invalid user, party and
 * tag. All four are set once in the constructor and only read afterwards.
 */
package com.welvefen.shjm;

public class ShjmSendMessageException extends Exception {
	private static final long serialVersionUID = -2731506308192836965L;

	private int errorCode = -1;

	private String invaliduser;
	private String invalidparty;
	private String invalidtag;

	public ShjmSendMessageException(int errorCode, String message, String invaliduser, String invalidparty,
			String invalidtag) {
		super(message);
		this.errorCode = errorCode;
		this.invaliduser = invaliduser;
		this.invalidparty = invalidparty;
		this.invalidtag = invalidtag;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getInvaliduser() {
		return invaliduser;
	}

	public String getInvalidparty() {
		return invalidparty;
	}

	public String getInvalidtag() {
		return invalidtag;
	}
}
