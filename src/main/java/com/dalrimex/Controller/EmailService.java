/*
 * Sends plain-text mail through Spring's JavaMailSender, both from and to the single mailbox
 * configured under dalrimex.mail. The constructor receives the sender and that address; sendEmail
 * fills a SimpleMailMessage and hands it to the sender. Any send failure propagates to the caller.
 */
package com.dalrimex.Controller;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class EmailService {
    private final JavaMailSender mailSender;
    private final String boite;

    public EmailService(JavaMailSender mailSender, @Value("${dalrimex.mail}") String boite) {
        this.mailSender = mailSender;
        this.boite = boite;
    }

    public void sendEmail(String subject, String text) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(boite);
        message.setTo(boite);
        message.setSubject(subject);
        message.setText(text);
        mailSender.send(message);
    }
}
