/*
 * Integration test that runs the application on its defined port and drives the /utilisateur
 * endpoints over real HTTP with RestTemplate. It registers a unique user and logs in. It then
 * checks that the returned User has a positive id, the same name and the SHA-256 hex of the
 * password. Finally it checks that a wrong password yields id -250.
 */
package com.dalrimex.Controller;

import com.dalrimex.BDD.Function;
import com.dalrimex.Model.User;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
class LoginControllerTest {
    final RestTemplate http = new RestTemplate();

    User post(String path, String name, String mdp) {
        // The URL names port 8080, so it reaches the application only when the defined server port
        // is 8080.
        return http.postForObject("http://localhost:8080/utilisateur/" + path, new User(0, name, mdp), User.class);
    }

    @Test
    void inscriptionPuisLogin() throws Exception {
        // The nanoTime suffix gives each run a new name, so the registration does not collide with
        // users left by earlier runs.
        String name = "user" + System.nanoTime();
        post("inscription", name, "secret");
        User user = post("login", name, "secret");
        assertTrue(user.getId() > 0);
        assertEquals(name, user.getName());
        assertEquals(Function.sha256("secret"), user.getMdp());
        assertEquals(-250, post("login", name, "faux").getId());
    }
}
