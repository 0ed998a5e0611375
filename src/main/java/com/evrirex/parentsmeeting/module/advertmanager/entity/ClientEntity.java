package com.evrirex.parentsmeeting.module.advertmanager.entity;

/**
 * Client part of an advert request, sent as JSON ("client"). advert_num 0 asks for the slot's
 * own number of adverts.
 */
public class ClientEntity {
    private String version;
    private int advert_num;
    private int is_first_login;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAdvert_num() {
        return advert_num;
    }

    public void setAdvert_num(int advert_num) {
        this.advert_num = advert_num;
    }

    public int getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(int is_first_login) {
        this.is_first_login = is_first_login;
    }


}
