/*
 * Starts the Spring Boot application, which scans this package and its subpackages for components
 * such as EmailService.
 */
package com.dalrimex;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DalriMexApplication {

	public static void main(String[] args) {
		SpringApplication.run(DalriMexApplication.class, args);
	}

}
