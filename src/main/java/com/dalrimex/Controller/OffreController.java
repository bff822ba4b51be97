/*
 * Routes /offre requests for job offers and applications to static methods on the model classes,
 * which do the database work. Listing endpoints return Vectors serialized as JSON; write endpoints
 * return true, except /newOffre, which turns any exception into false, while the others let
 * exceptions reach Spring. Uploaded application files arrive as multipart forms bound with
 * @ModelAttribute, and /download serves files from the /File/ directory.
 */
package com.dalrimex.Controller;

import com.dalrimex.Model.CDSpontane;
import com.dalrimex.Model.Candidature;
import com.dalrimex.Model.ElementOffre;
import com.dalrimex.Model.Offre;
import com.dalrimex.Model.Postule;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Controller
@RequestMapping("/offre")
public class OffreController {
   @PostMapping("/newOffre")
    public boolean insertOffre(@RequestBody Offre offre){
       try {
           // Any failure in the insert is reported only as false, with no error status or message.
           Offre.insertOffre(offre);
       }catch (Exception e){
           return false;
       }
       return true;
    }
    @GetMapping("/getOffre")
    public Vector<ElementOffre> getALL() throws Exception{
       // Returns offers with status 0; /getArchive returns those with status 1, both newest id
       // first.
       return ElementOffre.listOffre();
    }
    @PostMapping("/sendOffre")
    public boolean updateAll(@RequestBody ElementOffre elementOffre) throws Exception {
        ElementOffre.updateAll(elementOffre);
       return true;
    }
    @PutMapping("/update/{idOffre}/{status}")
    public boolean updateStatusOff(@PathVariable int idOffre,@PathVariable int status) throws Exception{
       // Arguments go to updateStatues in status, id order, the reverse of the path order.
       Offre.updateStatues(status,idOffre);
       return true;
    }
    @GetMapping("/getArchive")
    public Vector<ElementOffre> getArchive() throws Exception{
       return ElementOffre.getListOfArchive();
    }

    @PostMapping(value = "/candidat/{idOffre}",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public boolean addCandidat(@ModelAttribute Postule postule, @PathVariable int idOffre) throws Exception {
        Postule.insertCandidat(postule,idOffre);
        return true;
    }
    @GetMapping("/candidature/{status}")
    public Vector<Candidature> getAll(@PathVariable int status) throws Exception{
       return Candidature.getAllCandidature(status);
    }
    @GetMapping("/download/{filename}")
    public ResponseEntity<Resource> downloadFile(@PathVariable String filename) throws MalformedURLException {
        try {
            // Resolving and then normalizing collapses dot segments, so a name of .. gives
            // /File/.., which normalizes to / and fails the startsWith check below with 404.
            Path filePath = Paths.get("/File/").resolve(filename).normalize();
            // only serve files inside the upload directory
            if (!filePath.startsWith(Paths.get("/File/")) || filePath.equals(Paths.get("/File/"))) {
                return ResponseEntity.notFound().build();
            }
            Resource resource = new UrlResource(filePath.toUri());
            if (!resource.exists()) {
                return ResponseEntity.notFound().build();
            }
            // The Content-Disposition header asks the client to save the body as a file under the
            // resolved name.
            return ResponseEntity.ok()
                    .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + resource.getFilename() + "\"")
                    .body(resource);
        } catch (IOException e) {
            // MalformedURLException from building the UrlResource is a subtype of IOException, so
            // it is caught here too.
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
    }
    @PostMapping(value = "/cdSpontane",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public boolean insertCDSpontane(@ModelAttribute CDSpontane spontane) throws Exception{
       CDSpontane.insertCandidat(spontane);
       return true;
    }

    @GetMapping("/cdSpontane")
    public Vector<CDSpontane> getAll() throws Exception {
       // Shares its path with the POST above; Spring tells them apart by HTTP method.
       return CDSpontane.getAllCandidature();
    }
}
