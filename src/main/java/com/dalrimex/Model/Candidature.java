/*
 * Read-only view of an application to a job offer, joined with that offer's title.
 * getAllCandidature selects the candidates whose offer has the given status, newest candidate
 * first. It rebuilds one object per row from the column-major result of
 * Postgres.allWithOutConnection.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Postgres;

import java.util.Vector;

public class Candidature {
    int id;
    /**
     * Id of the offre row this application targets; it is the join key to the offer.
     */
    int idOffre;
    /**
     * Comes from the joined offre row, not from candidat.
     */
    String titre;
    String nom;
    String mail;
    String portable;
    /**
     * Stored file name of the CV, as written into candidat by Postule.insertCandidat.
     */
    String fichier;

    public Candidature(int id, int idOffre, String titre, String nom, String mail, String portable, String fichier) {
        this.id = id;
        this.idOffre = idOffre;
        this.titre = titre;
        this.nom = nom;
        this.mail = mail;
        this.portable = portable;
        this.fichier = fichier;
    }

    public int getId() {
        return id;
    }

    public int getIdOffre() {
        return idOffre;
    }

    public String getTitre() {
        return titre;
    }

    public String getNom() {
        return nom;
    }

    public String getMail() {
        return mail;
    }

    public String getPortable() {
        return portable;
    }

    public String getFichier() {
        return fichier;
    }

    /**
     * Filters on the offer's status, not the candidate's. Archiving an offer (status 1 in the
     * tests) therefore moves all its candidates from the status-0 list to the status-1 list.
     */
    public static Vector<Candidature> getAllCandidature(int status) throws Exception {
        String sql = "select c.id, c.idOffre, o.titre, c.nom, c.mail, c.portable, c.fichier from candidat c join offre o on o.id=c.idOffre where o.status=? order by c.id desc";
        Vector<Candidature> valiny = new Vector<>();
        Vector[] rows = Postgres.allWithOutConnection(sql, status);
        // Reads row i from each column Vector; the column order and casts follow the select list.
        for (int i = 0; i < rows[0].size(); i++) {
            valiny.add(new Candidature((int) rows[0].elementAt(i), (int) rows[1].elementAt(i), (String) rows[2].elementAt(i),
                    (String) rows[3].elementAt(i), (String) rows[4].elementAt(i), (String) rows[5].elementAt(i), (String) rows[6].elementAt(i)));
        }
        return valiny;
    }
}
