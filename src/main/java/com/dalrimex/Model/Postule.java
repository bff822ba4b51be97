/*
 * Binds an application form's name, mail, phone and uploaded CV, and stores applications to a
 * given offer. saveCV writes the upload under /File/ with a random UUID prefix and returns the
 * stored name. insertCandidat calls saveCV and then inserts a candidat row carrying that name and
 * the offer id. CDSpontane reuses both the fields and saveCV.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Postgres;

import java.io.File;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

public class Postule {
    String nom;
    String mail;
    String portable;
    MultipartFile cv;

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

    public MultipartFile getCv() {
        return cv;
    }

    public void setCv(MultipartFile cv) {
        this.cv = cv;
    }

    static String saveCV(MultipartFile cv) throws Exception {
        // Absolute directory at the filesystem root. mkdirs creates it on first use and leaves an
        // existing one as it is.
        File dossier = new File("/File/");
        dossier.mkdirs();
        // getFileName keeps only the last segment of the client-supplied name, and the UUID prefix
        // stops two uploads both named cv.pdf from overwriting each other; a null original name
        // makes Paths.get throw.
        String fichier = UUID.randomUUID() + "_" + Paths.get(cv.getOriginalFilename()).getFileName();
        cv.transferTo(new File(dossier, fichier));
        return fichier;
    }

    public static void insertCandidat(Postule postule, int idOffre) throws Exception {
        String fichier = saveCV(postule.getCv());
        // idOffre comes first, so the offer id is passed before the form fields.
        String sql = "insert into candidat (idOffre, nom, mail, portable, fichier) VALUES (?,?,?,?,?)";
        try (Connection connection = Postgres.connection(true)) {
            Postgres.executePreparedStatement(connection, sql, idOffre, postule.getNom(), postule.getMail(), postule.getPortable(), fichier);
        }
    }
}
