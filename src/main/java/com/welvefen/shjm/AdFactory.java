/*
 * Hands out the ad client: each call builds a new AdManagerImpl.
 */
package com.welvefen.shjm;

import com.welvefen.shjm.impl.AdManagerImpl;

public class AdFactory {

	public static AdManager getDepartmentManager(){
		return new AdManagerImpl();
	}
}
