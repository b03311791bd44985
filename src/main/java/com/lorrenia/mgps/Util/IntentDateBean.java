package com.lorrenia.mgps.Util;

import com.lorrenia.mgps.dto.ExtBean;

import java.io.Serializable;

/**
 * Where a link leads: the link and jump types of StaticFinalNumberUtil and their values. Travels
 * as the intent extra "intentDateBean".
 */
public class IntentDateBean implements Serializable {

    private String tpl_type;
    private int link_type;
    private String link_type_val;
    private String crc_link_type_val;
    private int jump_type;
    private ExtBean extBean;
    /**
     * What the caller hands on with the link: for a game's detail its icon and name
     * (IntentToDetialBean) or Boolean.TRUE to start the download at once; text for other links.
     */
    private Object object;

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

    public ExtBean getExtBean() {
        return extBean;
    }

    public void setExtBean(ExtBean extBean) {
        this.extBean = extBean;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
