/*
 * Checked exception for ad request failures that can carry a numeric error code alongside the
 * message and cause.
 */
package com.welvefen.shjm;

public class ShjmException extends Exception {
	private static final long serialVersionUID = -7531068231480019778L;

	/**
	 * Stays -1 when a constructor without a code is used.
	 */
	private int errorCode = -1;

	public ShjmException(String message) {
		super(message);
	}

	public ShjmException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ShjmException(Throwable root) {
		super(root);
	}

	public ShjmException(String message, Throwable root) {
		super(message, root);
	}

	public ShjmException(int errorCode, String message, Throwable root) {
		super(message, root);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
