/*
 * One picture of a game's detail page, the element type of DetailResultBean.pic_info, with its
 * address nested one level down as remote.path.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class DetialShowImageBean implements Serializable {

	private Remote remote;

	public Remote getRemote() {
		return remote;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

	public static class Remote implements Serializable {

		private String path;

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	}
}
