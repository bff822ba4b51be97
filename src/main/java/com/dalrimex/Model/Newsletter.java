/*
 * Mutable bean carrying the single mail address of a newsletter request.
 */
package com.dalrimex.Model;

public class Newsletter {
    String mail;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
