/*
 * Represents a job offer: status, domain, title, profile and description. It has two static
 * writers to the offre table, each opening its own auto-commit connection and closing it
 * afterward. insertOffre stores a new offer with status 0. updateStatues changes the status of one
 * offer by id.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Postgres;

import java.sql.Connection;

public class Offre {
    int id;
    /**
     * A new offer starts at 0; the tests treat 1 as archived and 0 as active.
     */
    int status;
    String domaine;
    String titre;
    String profil;
    String description;

    public Offre(int id, int status, String domaine, String titre, String profil, String description) {
        this.id = id;
        this.status = status;
        this.domaine = domaine;
        this.titre = titre;
        this.profil = profil;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDomaine() {
        return domaine;
    }

    public String getTitre() {
        return titre;
    }

    public String getProfil() {
        return profil;
    }

    public String getDescription() {
        return description;
    }

    public static void insertOffre(Offre offre) throws Exception {
        // Status is a literal 0 in the SQL, so a new offer starts at 0 whatever offre.getStatus()
        // holds. The id is not inserted, so the object's id is ignored.
        String sql = "insert into offre (domaine, titre, profil, description, status) VALUES (?,?,?,?,0)";
        try (Connection connection = Postgres.connection(true)) {
            Postgres.executePreparedStatement(connection, sql, offre.getDomaine(), offre.getTitre(), offre.getProfil(), offre.getDescription());
        }
    }

    public static void updateStatues(int status, int idOffre) throws Exception {
        try (Connection connection = Postgres.connection(true)) {
            // Values are bound as status and then id, matching the placeholder order. An unknown
            // id updates no row and raises no error.
            Postgres.executePreparedStatement(connection, "update offre set status=? where id=?", status, idOffre);
        }
    }
}
