/*
 * Integration tests for the /offre endpoints through MockMvc against the real database. Each test
 * builds a title with a nanoTime suffix and a JsonPath filter on that title, so it finds its own
 * offer among rows left by other tests and runs. nouvelleOffre creates an offer and reads back its
 * id. The tests cover listing, full replacement through sendOffre and archiving through status 1
 * and back. They also cover candidate counts and lists that follow the offer's status, and the
 * upload and download of a spontaneous application's CV.
 */
package com.dalrimex.Controller;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
class OffreControllerTest {
    @Autowired
    MockMvc mvc;

    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own
     * title.
     */
    final String titre = "Offre " + System.nanoTime();
    /**
     * Selects the list entries whose offre.titre equals this test's title. A filter always returns
     * an array, even when only one entry matches.
     */
    final String filtre = "$[?(@.offre.titre=='" + titre + "')]";
    /**
     * The part name "cv" is what binds the upload to Postule's cv property.
     */
    final MockMultipartFile cv = new MockMultipartFile("cv", "cv.pdf", "application/pdf", "contenu du CV".getBytes());

    <T> T lire(String url, String chemin) throws Exception {
        // Runs a GET and evaluates a JsonPath expression on the raw body. T is whatever type the
        // caller expects; a mismatch only shows where the value is used.
        return JsonPath.read(mvc.perform(get(url)).andReturn().getResponse().getContentAsString(), chemin);
    }

    int nouvelleOffre() throws Exception {
        mvc.perform(post("/offre/newOffre").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"domaine\":\"IT\",\"titre\":\"" + titre + "\",\"profil\":\"Bac+3\",\"description\":\"Java\"}"))
                .andExpect(content().string("true"));
        // The filter returns a list, so get(0) takes the id of the single match. Creation itself
        // is checked by the literal body "true".
        return this.<List<Integer>>lire("/offre/getOffre", filtre + ".offre.id").get(0);
    }

    @Test
    void nouvelleOffreListee() throws Exception {
        nouvelleOffre();
        // $[0] assumes getOffre lists the newest offer first, so the offer just created is the
        // first entry, with no candidates yet.
        mvc.perform(get("/offre/getOffre")).andExpect(jsonPath("$[0].offre.titre").value(titre))
                .andExpect(jsonPath("$[0].offre.profil").value("Bac+3")).andExpect(jsonPath("$[0].nbCandidat").value(0));
    }

    @Test
    void sendOffreRemplaceTout() throws Exception {
        int id = nouvelleOffre();
        String element = "{\"offre\":{\"id\":" + id + ",\"domaine\":\"RH\",\"titre\":\"" + titre + "\",\"profil\":\"Bac+5\",\"description\":\"Paie\"},"
                + "\"mission\":[{\"text\":\"recruter\"},{\"text\":\"former\"}],\"competence\":[{\"text\":\"droit\"}],\"qualite\":[{\"text\":\"écoute\"}]}";
        // Posting the same element twice checks replacement: after both posts the offer must have
        // exactly the two missions, not four.
        for (int i = 0; i < 2; i++) {
            mvc.perform(post("/offre/sendOffre").contentType(MediaType.APPLICATION_JSON).content(element)).andExpect(content().string("true"));
        }
        // contains() requires exactly these texts in this order. For a filtered path, value(...)
        // unwraps a one-element result, so these lines also assert a single competence and a
        // single quality.
        mvc.perform(get("/offre/getOffre")).andExpect(jsonPath(filtre + ".offre.profil").value("Bac+5"))
                .andExpect(jsonPath(filtre + ".mission[*].text", contains("recruter", "former")))
                .andExpect(jsonPath(filtre + ".competence[*].text").value("droit"))
                .andExpect(jsonPath(filtre + ".qualite[*].text").value("écoute"));
    }

    @Test
    void archiverPuisRestaurer() throws Exception {
        int id = nouvelleOffre();
        // Status 1 archives the offer: it must leave getOffre and appear in getArchive.
        mvc.perform(put("/offre/update/" + id + "/1")).andExpect(content().string("true"));
        mvc.perform(get("/offre/getOffre")).andExpect(jsonPath(filtre).isEmpty());
        mvc.perform(get("/offre/getArchive")).andExpect(jsonPath(filtre + ".offre.id").value(id));
        // The reply to the restore with status 0 is not checked; the two reads after it confirm
        // the offer is back in getOffre.
        mvc.perform(put("/offre/update/" + id + "/0"));
        mvc.perform(get("/offre/getArchive")).andExpect(jsonPath(filtre).isEmpty());
        mvc.perform(get("/offre/getOffre")).andExpect(jsonPath(filtre + ".offre.id").value(id));
    }

    @Test
    void candidatureSuitLeStatutDeLOffre() throws Exception {
        int id = nouvelleOffre();
        // The multipart parameters bind to Postule's nom, mail and portable, and the file part
        // binds to cv.
        mvc.perform(multipart("/offre/candidat/" + id).file(cv).param("nom", "Rabe").param("mail", "r@b.mg").param("portable", "034"))
                .andExpect(content().string("true"));
        // nbCandidat counts the applications to this offer, so one upload gives 1.
        mvc.perform(get("/offre/getOffre")).andExpect(jsonPath(filtre + ".nbCandidat").value(1));
        String candidat = "$[?(@.idOffre==" + id + ")]";
        // /candidature/{status} filters on the offer's status, so after archiving, the candidate
        // must leave list 0 and appear in list 1.
        mvc.perform(get("/offre/candidature/0")).andExpect(jsonPath(candidat + ".titre").value(titre));
        mvc.perform(put("/offre/update/" + id + "/1"));
        mvc.perform(get("/offre/candidature/0")).andExpect(jsonPath(candidat).isEmpty());
        mvc.perform(get("/offre/candidature/1")).andExpect(jsonPath(candidat + ".nom").value("Rabe"));
    }

    @Test
    void telechargement() throws Exception {
        // The test title is used as the applicant's name so the row can be recognised; $[0] relies
        // on getAllCandidature returning the newest row first.
        mvc.perform(multipart("/offre/cdSpontane").file(cv).param("nom", titre).param("mail", "s@b.mg").param("portable", "032"))
                .andExpect(content().string("true"));
        mvc.perform(get("/offre/cdSpontane")).andExpect(jsonPath("$[0].nom").value(titre)).andExpect(jsonPath("$[0].portable").value("032"));
        // fichier is the UUID-prefixed name saveCV produced, and it is also the key for the
        // download path.
        String fichier = lire("/offre/cdSpontane", "$[0].fichier");
        // The download must return exactly the uploaded bytes, with an attachment
        // Content-Disposition naming the stored file.
        mvc.perform(get("/offre/download/" + fichier)).andExpect(content().bytes(cv.getBytes()))
                .andExpect(header().string("Content-Disposition", "attachment; filename=\"" + fichier + "\""));
        // A name that matches no stored file must give 404.
        mvc.perform(get("/offre/download/absent-" + titre)).andExpect(status().isNotFound());
    }
}
