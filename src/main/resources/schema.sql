create table utilisateur (id serial primary key, name varchar, mdp varchar);
create table offre (id serial primary key, domaine varchar, titre varchar, profil text, description text, status int default 0);
create table mission (id serial primary key, idOffre int references offre(id), texte text);
create table competence (id serial primary key, idOffre int references offre(id), texte text);
create table qualite (id serial primary key, idOffre int references offre(id), texte text);
create table candidat (id serial primary key, idOffre int references offre(id), nom varchar, mail varchar, portable varchar, fichier varchar);
create table cdspontane (id serial primary key, nom varchar, mail varchar, portable varchar, fichier varchar);
