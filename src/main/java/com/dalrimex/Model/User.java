/*
 * Registers and authenticates users against the utilisateur table, storing and comparing the
 * password as Function.sha256 output.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Function;
import com.dalrimex.BDD.Postgres;

import java.sql.Connection;
import java.util.Vector;

public class User {
    int id;
    String name;
    String mdp;

    public User(int id, String name, String mdp) {
        this.id = id;
        this.name = name;
        this.mdp = mdp;
    }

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

    public String getMdp() {
        return mdp;
    }

    public void setMdp(String mdp) {
        this.mdp = mdp;
    }

    public static User inscription(String nom, String mdp) throws Exception {
        String sql = "insert into utilisateur (name, mdp) VALUES (?,?)" ;
        try (Connection connection = Postgres.connection(true)) {
            // Only the hashed password is written; the returned User carries the plain mdp and id
            // -50, not a value read from the database.
            Postgres.executePreparedStatement(connection, sql, nom, Function.sha256(mdp));
        }
        return new User(-50, nom, mdp);
    }

    public static User login(String nom, String mdp) throws Exception {
        String sql = "select id,name,mdp from utilisateur where name='%s' and mdp='%s'";
        // quotes in the name are doubled so it stays inside the SQL literal
        String safeNom = nom == null ? null : nom.replace("'", "''");
        // The password is hashed before formatting; a name O'Neil is placed in the query as
        // O''Neil, which SQL reads back as O'Neil.
        sql = String.format(sql, safeNom, Function.sha256(mdp));
        Vector[] user = Postgres.allWithOutConnection(sql);
        // No matching row yields a User with id -250 echoing the supplied name and plain password
        // instead of an exception; a match returns the stored hash as mdp.
        if (user[0].isEmpty()) {
            return new User(-250, nom, mdp);
        }
        return new User((int) user[0].elementAt(0), (String) user[1].elementAt(0), (String) user[2].elementAt(0));
    }
}
