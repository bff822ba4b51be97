/*
 * Integration test of the /sendMail endpoints through MockMvc, with an in-process GreenMail SMTP
 * server receiving what the application sends. Each test posts JSON to one endpoint and expects
 * the reply text "mail envoyées". It then checks that exactly one message arrived for the
 * dalrimex.localhost domain, with the expected subject and body. The last test stops the mail
 * server to check that a failed send becomes a 500.
 */
package com.dalrimex.Controller;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
class MailSenderControllerTest {
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Autowired
    MockMvc mvc;

    /**
     * One JSON body is shared by the info and devi endpoints; each body checked below shows only
     * the fields its endpoint uses, e.g. the info body has no phone.
     */
    final String demande = "{\"nom\":\"Rabe\",\"mail\":\"r@b.mg\",\"portable\":\"034\",\"description\":\"Besoin\",\"service\":\"Conseil\",\"entreprise\":\"ACME\",\"site\":\"acme.mg\"}";

    ResultActions send(String path, String json) throws Exception {
        return mvc.perform(post("/sendMail/" + path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    void assertMail(String path, String json, String subject, String body) throws Exception {
        send(path, json).andExpect(status().isOk()).andExpect(content().string("mail envoyées"));
        // The domain must be that of the configured dalrimex.mail box, because EmailService sends
        // every message to that address.
        MimeMessage[] recus = greenMail.getReceivedMessagesForDomain("dalrimex.localhost");
        assertEquals(1, recus.length);
        assertEquals(subject, recus[0].getSubject());
        // Line ends are normalised from CRLF to \n so the expected bodies can be written with \n.
        assertEquals(body, GreenMailUtil.getBody(recus[0]).replace("\r\n", "\n"));
    }

    @Test
    void newsletter() throws Exception {
        // An empty path posts to /sendMail/ itself, which is the newsletter endpoint.
        assertMail("", "{\"mail\":\"a@b.mg\"}", "Demande Newsletter", " email : a@b.mg");
    }

    @Test
    void info() throws Exception {
        assertMail("info", demande, "Demande de contact", "Nom : Rabe\n email : r@b.mg\n description : Besoin\n Service : Conseil \n entreprise : ACME\n site de l'entreprise : acme.mg");
    }

    @Test
    void devi() throws Exception {
        // The expected body has a blank line before the description, and it includes the phone but
        // not the website.
        assertMail("devi", demande, "Demande de devi", "Nom : Rabe\n email : r@b.mg\n portable : 034\n service : Conseil\n entreprise : ACME\n\n description : Besoin");
    }

    @Test
    void serveurInjoignable() throws Exception {
        // With the server stopped the SMTP connection fails. The endpoint must answer 500 with a
        // body containing "connect".
        greenMail.stop();
        send("", "{\"mail\":\"a@b.mg\"}").andExpect(status().isInternalServerError())
                .andExpect(content().string(org.hamcrest.Matchers.containsString("connect")));
    }
}
