/*
 * Stores one saved card as a LitePal row. The editors fill it and MpListAdapter draws it. id is
 * the row id that MpeditActivity queries with "id = ?". The text fields start as "", so a field
 * the editor never set still binds as non-null text. ys, the style, must be set to 1 to 6 before a
 * row is listed, because the list adapter indexes its layout tables with ys − 1.
 */
package com.business.card.edit.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved card. ys is its style: 1 to 5 are the templates, 6 the free editor.
 */
public class Mpmodel extends LitePalSupport {
    /**
     * Filled in by LitePal when a row is stored or loaded.
     */
    private int id;
    private String name = "";
    private String jobtitle = "";
    private String company = "";
    private String ywname = "";
    private String phone = "";
    private String email = "";
    private String wz = "";
    private String addr = "";
    /**
     * Stays 0 until set; a row saved with 0 cannot be shown by MpListAdapter.
     */
    private int ys;
    private String logo = "";
    /**
     * The free editor always saves this as 1.
     */
    private int ismipmap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getYwname() {
        return ywname;
    }

    public void setYwname(String ywname) {
        this.ywname = ywname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getYs() {
        return ys;
    }

    public void setYs(int ys) {
        this.ys = ys;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsmipmap() {
        return ismipmap;
    }

    public void setIsmipmap(int ismipmap) {
        this.ismipmap = ismipmap;
    }
}
