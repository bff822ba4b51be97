/*
 * Holds a quote request as a mutable bean with a getter and setter per field: name, mail, phone,
 * requested service, company and description. Its fields match the JSON posted to the quote mail
 * endpoint in the tests, and they are read back when that mail body is written.
 */
package com.dalrimex.Model;

public class Devi {
    String nom;
    String mail;
    String portable;
    String service;
    String entreprise;
    String description;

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

    public String getPortable() {
        return portable;
    }

    public void setPortable(String portable) {
        this.portable = portable;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
