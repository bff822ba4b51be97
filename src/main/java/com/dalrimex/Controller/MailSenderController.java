/*
 * Turns three kinds of POSTed form data into notification emails sent through EmailService, each
 * under a fixed subject with the fields joined into one text body. Every endpoint catches any
 * exception from sending and answers HTTP 500 with the exception message, otherwise 200 with a
 * fixed confirmation string.
 */
package com.dalrimex.Controller;

import com.dalrimex.Model.Devi;
import com.dalrimex.Model.InfoContact;
import com.dalrimex.Model.Newsletter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sendMail")
public class MailSenderController {
    private EmailService emailService;

    public MailSenderController() throws Exception {
    }

    @Autowired
    public void setEmailService(EmailService emailService){
        this.emailService=emailService;
    }

    public MailSenderController(EmailService emailService) throws Exception {
        this.emailService = emailService;
    }

    @PostMapping("/")
    public ResponseEntity<String> sendNewsLetter(@RequestBody Newsletter send){
        try {
            // Only the mail field of the Newsletter body goes into the message; a null value
            // appears as the text null.
            emailService.sendEmail("Demande Newsletter", " email : "+send.getMail());
        }catch (Exception e){
            return ResponseEntity.internalServerError().body(e.getMessage());
        }
        return ResponseEntity.ok("mail envoyées");
    }
    @PostMapping("/info")
    public ResponseEntity<String> sendInfo(@RequestBody InfoContact send){
        try {
            emailService.sendEmail("Demande de contact","Nom : "+send.getNom() +
                    "\n email : "+send.getMail()+"\n description : "+send.getDescription() +
                    "\n Service : "+send.getService() +" \n entreprise : "+send.getEntreprise()+
                    "\n site de l'entreprise : "+send.getSite());
        }catch (Exception e){
            return ResponseEntity.internalServerError().body(e.getMessage());
        }
        return ResponseEntity.ok("mail envoyées");
    }
    @PostMapping("/devi")
    public ResponseEntity<String> sendRequestDevi(@RequestBody Devi send){
        try {
            // Same layout as /info but with portable instead of site, and the description placed
            // last after a blank line.
            emailService.sendEmail("Demande de devi",
                    "Nom : "+send.getNom()+
                    "\n email : "+send.getMail()+"\n portable : "+send.getPortable()+
                            "\n service : "+send.getService()+"\n entreprise : "+send.getEntreprise()+
                            "\n\n description : "+send.getDescription());
        }catch (Exception e){
            return ResponseEntity.internalServerError().body(e.getMessage());
        }
        return ResponseEntity.ok("mail envoyées");
    }
}
