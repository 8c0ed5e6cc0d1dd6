/* mintaadatok a ServletDatabase helyettesitohoz (stubs/start tolti be) */
insert into OSSZERENDELO values ('admin@example.com', 'adminfelhasznalo');
insert into OSSZERENDELO values ('jatekos@example.com', 'Kiss Pista');

insert into VIOLA_MECCSEK values (1, 'NB I', 'Újpest - Ferencváros', cast('NOW' as timestamp) - 10, 2, 1);
insert into VIOLA_MECCSEK values (2, 'NB I', 'Újpest - Debrecen', cast('NOW' as timestamp) - 3, 0, 0);
insert into VIOLA_MECCSEK values (3, 'NB I', 'Paks - Újpest', cast('NOW' as timestamp) + 4, null, null);
insert into VIOLA_MECCSEK values (4, 'Kupa', 'Újpest - Győr', cast('NOW' as timestamp) + 11, null, null);

insert into VIOLA_TIPPEK (MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK) values (1, 'adminfelhasznalo', 2, 1);
insert into VIOLA_TIPPEK (MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK) values (1, 'Kiss Pista', 3, 0);
insert into VIOLA_TIPPEK (MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK) values (2, 'Kiss Pista', 1, 1);
insert into VIOLA_TIPPEK (MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK) values (3, 'adminfelhasznalo', 1, 2);
execute procedure PONTGENERALAS;
commit;
