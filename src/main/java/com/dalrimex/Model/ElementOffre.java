/*
 * Loads job offers with their mission, competence and qualite lines and candidate count from
 * PostgreSQL, and rewrites them on update. Reads run one offer query and then three child queries
 * per offer on a single connection; updateAll overwrites an offer's text fields and replaces its
 * child rows, committing once at the end.
 */
package com.dalrimex.Model;

import com.dalrimex.BDD.Postgres;

import java.sql.Connection;
import java.util.Vector;

/**
 * Pairs one Offre with its three child lists and the number of candidat rows pointing at it;
 * instances are returned by the listing endpoints and received as the /sendOffre body.
 */
public class ElementOffre {
    Offre offre;
    Vector<ListElement>mission;
    Vector<ListElement>competence;
    Vector<ListElement>qualite;
    int nbCandidat;

    public Offre getOffre() {
        return offre;
    }

    public void setOffre(Offre offre) {
        this.offre = offre;
    }

    public Vector<ListElement> getMission() {
        return mission;
    }

    public void setMission(Vector<ListElement> mission) {
        this.mission = mission;
    }

    public Vector<ListElement> getCompetence() {
        return competence;
    }

    public void setCompetence(Vector<ListElement> competence) {
        this.competence = competence;
    }

    public Vector<ListElement> getQualite() {
        return qualite;
    }

    public void setQualite(Vector<ListElement> qualite) {
        this.qualite = qualite;
    }

    public int getNbCandidat() {
        return nbCandidat;
    }

    public void setNbCandidat(int nbCandidat) {
        this.nbCandidat = nbCandidat;
    }

    public ElementOffre(Offre offre, Vector<ListElement> mission, Vector<ListElement> competence, Vector<ListElement> qualite, int nbCandidat) {
        this.offre = offre;
        this.mission = mission;
        this.competence = competence;
        this.qualite = qualite;
        this.nbCandidat=nbCandidat;
    }

    /**
     * Expects sql to select id, domaine, titre, profil, description and a count in that order,
     * since values are read by position: offres[k] is treated as column k, with row i at index i.
     */
    private static Vector<ElementOffre>getOffreBySQL(String sql) throws Exception {
        Vector<ElementOffre>valiny=new Vector<>();
        try (Connection connection=Postgres.connection(true)){
            Vector[]offres=Postgres.allWithConnection(sql,connection);
            for(int i=0;i<offres[0].size();i++){
                // Each offer id triggers three more selects on the same connection, so listing 4
                // offers runs 13 queries in total.
                String slMS="select id, texte from mission where idOffre=" + (int)offres[0].elementAt(i);
                Vector[]selMS=Postgres.allWithConnection(slMS,connection);
                Vector<ListElement>ms=new Vector<>();
                for(int j=0;j<selMS[0].size();j++){
                    ms.add(new ListElement((int) selMS[0].elementAt(j), (String) selMS[1].elementAt(j)));
                }
                Vector<ListElement>cp=new Vector<>();
                String slCP="select id, texte from competence where idOffre="+(int)offres[0].elementAt(i);
                Vector[]selCP=Postgres.allWithConnection(slCP,connection);
                for(int j=0;j<selCP[0].size();j++){
                    cp.add(new ListElement((int) selCP[0].elementAt(j), (String) selCP[1].elementAt(j)));
                }
                Vector<ListElement>ql=new Vector<>();
                String slQL="select id, texte from qualite where idOffre="+(int)offres[0].elementAt(i);
                Vector[]selQL=Postgres.allWithConnection(slQL,connection);
                for(int j=0;j<selQL[0].size();j++){
                    ql.add(new ListElement((int)selQL[0].elementAt(j), (String) selQL[1].elementAt(j)));
                }
                // The second constructor argument is always 0 here; columns 1 to 4 fill the text
                // parameters in select order.
                Offre offre = new Offre((int) offres[0].elementAt(i), 0, (String) offres[1].elementAt(i), (String) offres[2].elementAt(i),(String) offres[3].elementAt(i),(String) offres[4].elementAt(i));
                // The count arrives as a Long, so it is unboxed to long before narrowing to int; a
                // direct (int) cast of that object would throw ClassCastException.
                valiny.add(new ElementOffre(offre, ms,cp,ql,(int)(long)offres[5].elementAt(i)));
            }
        }
        return valiny;
    }

    public static Vector<ElementOffre>listOffre() throws Exception{
        // The subquery counts candidat rows per offer to produce the nbCan column read as
        // offres[5].
        return getOffreBySQL("select id,domaine,titre,profil,description, (select  count(idOffre) from candidat where idOffre=offre.id) as nbCan  from offre where status=0 order by id desc");
    }

    public static Vector<ElementOffre> getListOfArchive() throws Exception{
        return getOffreBySQL("select id,domaine,titre,profil,description, (select  count(idOffre) from candidat where idOffre=offre.id) as nbCan  from offre where status=1 order by id desc");
    }

    public static void updateAll(ElementOffre offre) throws Exception {
        // Commit is the last statement in the try, so if any update, delete or insert throws,
        // commit is never called.
        try (Connection connection=Postgres.connection(false)){
            // The id is concatenated into the SQL while the four text fields are bound as
            // parameters.
            String updateOffre="update offre set domaine=?,titre=?,profil=?,description=? where id="+offre.getOffre().getId();
            Postgres.executePreparedStatement(connection,updateOffre,offre.getOffre().getDomaine(),offre.getOffre().getTitre(),offre.getOffre().profil,offre.getOffre().getDescription());
            // Child rows are deleted and reinserted rather than compared, so only each element's
            // text is written back and the ids sent in the lists are not used.
            Postgres.executeWithConnection("delete from mission where idOffre="+offre.getOffre().getId(),connection);
            Postgres.executeWithConnection("delete from competence where idOffre="+offre.getOffre().getId(),connection);
            Postgres.executeWithConnection("delete from qualite where idOffre="+offre.getOffre().getId(),connection);
            // A null mission, competence or qualite list throws NullPointerException here after
            // the deletes have run, before commit is reached.
            for (int i=0;i<offre.getMission().size();i++){
                String sql="insert into mission(idOffre, texte) VALUES (?,?)";
                Postgres.executePreparedStatement(connection,sql,offre.getOffre().getId(),offre.getMission().elementAt(i).getText());
            }
            for (int i=0;i<offre.getCompetence().size();i++){
                String sql="insert into competence(idOffre, texte) VALUES (?,?)";
                Postgres.executePreparedStatement(connection,sql,offre.getOffre().getId(),offre.getCompetence().elementAt(i).getText());
            }
            for (int i=0;i<offre.getQualite().size();i++){
                String sql="insert into qualite(idOffre, texte) VALUES (?,?)";
                Postgres.executePreparedStatement(connection,sql,offre.getOffre().getId(),offre.getQualite().elementAt(i).getText());
            }
            connection.commit();
        }
    }
}
