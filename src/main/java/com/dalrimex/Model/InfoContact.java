/*
 * Holds a contact request as a mutable bean with a getter and setter per field: name, mail,
 * description, service, company and company website. Unlike Devi it has a site field and no phone.
 * Its fields match what the contact mail body in the tests shows.
 */
package com.dalrimex.Model;

public class InfoContact {
    String nom;
    String mail;
    String description;
    String service;
    String entreprise;
    String site;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getEntreprise() {
        return entreprise;
    }

    public void setEntreprise(String entreprise) {
        this.entreprise = entreprise;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
