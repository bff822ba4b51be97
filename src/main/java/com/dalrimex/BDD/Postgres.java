/*
 * Wraps JDBC access to a PostgreSQL database whose URL and credentials come from environment
 * variables, with local defaults. Callers either open a Connection themselves and pass it to the
 * query and execute helpers, or use allWithOutConnection, which opens an auto-commit connection
 * for that one call and closes it. Query results come back column-major: one Vector per selected
 * column, each holding that column's values in row order. Parameters are bound by position through
 * prepare.
 */
package com.dalrimex.BDD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class Postgres {
    /**
     * Falls back to the default only when the variable is not set at all; a variable that is set
     * is used as is.
     */
    static String env(String name, String defaut) {
        String value = System.getenv(name);
        return value == null ? defaut : value;
    }

    /**
     * The caller owns the returned connection and must close it; with autoCommit false it must
     * also commit or roll back itself.
     */
    public static Connection connection(boolean autoCommit) throws Exception {
        Connection connection = DriverManager.getConnection(
                env("DB_URL", "jdbc:postgresql://localhost:5432/dalrimex"),
                env("DB_USER", "postgres"), env("DB_PASSWORD", "postgres"));
        connection.setAutoCommit(autoCommit);
        return connection;
    }

    public static Vector[] allWithConnection(String sql, Connection connection, Object... values) throws Exception {
        try (PreparedStatement statement = prepare(connection, sql, values);
             ResultSet result = statement.executeQuery()) {
            // The column count comes from the result metadata, so a query with no rows still gives
            // one empty Vector per column; e.g. a five-column select matching three rows gives
            // five Vectors of size three.
            Vector[] colonnes = new Vector[result.getMetaData().getColumnCount()];
            for (int i = 0; i < colonnes.length; i++) {
                colonnes[i] = new Vector<>();
            }
            while (result.next()) {
                for (int i = 0; i < colonnes.length; i++) {
                    // JDBC columns are numbered from 1, hence i + 1 for the Vector at index i.
                    colonnes[i].add(result.getObject(i + 1));
                }
            }
            return colonnes;
        }
    }

    public static Vector[] allWithOutConnection(String sql, Object... values) throws Exception {
        try (Connection connection = connection(true)) {
            return allWithConnection(sql, connection, values);
        }
    }

    /**
     * Runs the SQL text as given through a plain Statement; no values are bound.
     */
    public static void executeWithConnection(String sql, Connection connection) throws Exception {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }

    public static void executePreparedStatement(Connection connection, String sql, Object... values) throws Exception {
        try (PreparedStatement statement = prepare(connection, sql, values)) {
            statement.execute();
        }
    }

    /**
     * Binds each value to placeholder i + 1 with setObject, so the number and order of values must
     * match the ? marks in sql. The statement is returned open, and the caller's
     * try-with-resources closes it.
     */
    static PreparedStatement prepare(Connection connection, String sql, Object... values) throws Exception {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}
