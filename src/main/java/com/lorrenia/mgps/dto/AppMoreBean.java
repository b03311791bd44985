package com.lorrenia.mgps.dto;

import com.lorrenia.mgps.Util.IntentDateBean;

import java.io.Serializable;

/**
 * A link of a home entry (StaticFinalNumberUtil's link and jump types), e.g. a section's "more".
 */
public class AppMoreBean implements Serializable {

	private String tpl_type;
	private int link_type;
	private String link_type_val;
	private String crc_link_type_val;
	private int jump_type;
	private IntentDateBean intentDataBean;

	public String getTpl_type() {
		return tpl_type;
	}

	public void setTpl_type(String tpl_type) {
		this.tpl_type = tpl_type;
	}

	public int getLink_type() {
		return link_type;
	}

	public void setLink_type(int link_type) {
		this.link_type = link_type;
	}

	public String getLink_type_val() {
		return link_type_val;
	}

	public void setLink_type_val(String link_type_val) {
		this.link_type_val = link_type_val;
	}

	public String getCrc_link_type_val() {
		return crc_link_type_val;
	}

	public void setCrc_link_type_val(String crc_link_type_val) {
		this.crc_link_type_val = crc_link_type_val;
	}

	public int getJump_type() {
		return jump_type;
	}

	public void setJump_type(int jump_type) {
		this.jump_type = jump_type;
	}

	/**
	 * Where the link leads, made once and then kept with the bean (so what a row sets on it, e.g.
	 * its ExtBean, stays).
	 */
	public IntentDateBean getIntentDataBean() {
		if (intentDataBean == null) {
			intentDataBean = new IntentDateBean();
			intentDataBean.setTpl_type(tpl_type);
			intentDataBean.setLink_type(link_type);
			intentDataBean.setLink_type_val(link_type_val);
			intentDataBean.setCrc_link_type_val(crc_link_type_val);
			intentDataBean.setJump_type(jump_type);
		}
		return intentDataBean;
	}
}
