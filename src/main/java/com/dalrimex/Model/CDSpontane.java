/*
 * Represents an unsolicited application: it inherits name, mail, phone and uploaded CV from
 * Postule, and adds the database id and the stored file name. insertCandidat first saves the CV
 * through Postule.saveCV, then inserts a cdspontane row holding the generated file name.
 * getAllCandidature reads every row back, newest id first.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Postgres;

import java.sql.Connection;
import java.util.Vector;

public class CDSpontane extends Postule {
    int id;
    String fichier;

    public CDSpontane() {
    }

    public CDSpontane(int id, String nom, String mail, String portable, String fichier) {
        this.id = id;
        this.nom = nom;
        this.mail = mail;
        this.portable = portable;
        this.fichier = fichier;
    }

    public int getId() {
        return id;
    }

    public String getFichier() {
        return fichier;
    }

    public static void insertCandidat(CDSpontane spontane) throws Exception {
        // The file is written before the insert, so the stored name is known when the row is
        // created; if the insert then fails, the file stays on disk.
        String fichier = saveCV(spontane.getCv());
        String sql = "insert into cdspontane (nom, mail, portable, fichier) VALUES (?,?,?,?)";
        try (Connection connection = Postgres.connection(true)) {
            Postgres.executePreparedStatement(connection, sql, spontane.getNom(), spontane.getMail(), spontane.getPortable(), fichier);
        }
    }

    public static Vector<CDSpontane> getAllCandidature() throws Exception {
        Vector<CDSpontane> valiny = new Vector<>();
        Vector[] rows = Postgres.allWithOutConnection("select id, nom, mail, portable, fichier from cdspontane order by id desc");
        // Iterates over the first column's size because every column Vector has one entry per row.
        // The casts assume id is an integer column and the other four are text, in select order.
        for (int i = 0; i < rows[0].size(); i++) {
            valiny.add(new CDSpontane((int) rows[0].elementAt(i), (String) rows[1].elementAt(i), (String) rows[2].elementAt(i), (String) rows[3].elementAt(i), (String) rows[4].elementAt(i)));
        }
        return valiny;
    }
}
