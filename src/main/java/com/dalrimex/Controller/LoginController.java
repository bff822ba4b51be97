/*
 * Exposes two POST endpoints under /utilisateur that take a JSON User body and pass its name and
 * mdp to User.inscription or User.login, returning the resulting User as the response.
 */
package com.dalrimex.Controller;

import com.dalrimex.Model.User;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/utilisateur")
public class LoginController {

    @PostMapping("/inscription")
    public User userInsert(@RequestBody User newUser) throws Exception {
        return User.inscription(newUser.getName(), newUser.getMdp());
    }

    @PostMapping("/login")
    public User userLog(@RequestBody User user) throws Exception {
        return User.login(user.getName(), user.getMdp());
    }
}
