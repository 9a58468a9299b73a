-- Source of the asset databases/regions.db that RuRegionInfoRepositoryImpl opens with Room
-- (createFromAsset). The schema is the one RegionsDb_Impl creates; user_version and the identity
-- hash are the ones it checks on open. Build: sqlite3 src/main/assets/databases/regions.db < regions.sql
-- Tables regions3/4/8/9 hold the number ranges of the codes starting with that digit: code is the
-- three-digit code after +7, from/to the seven-digit subscriber numbers. regions.region holds the
-- region name as windows-1251 bytes (the name is in the comment on each row).
PRAGMA user_version = 1;
CREATE TABLE IF NOT EXISTS `regions3` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `regions4` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `regions8` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `regions9` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `regions` (`id` INTEGER NOT NULL, `region` BLOB NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68acd617c972af56e99dd859c47c19c0');

INSERT INTO `regions` VALUES (1, X'CCEEF1EAE2E0');                                                 -- Москва
INSERT INTO `regions` VALUES (2, X'D1E0EDEAF22DCFE5F2E5F0E1F3F0E3');                               -- Санкт-Петербург
INSERT INTO `regions` VALUES (3, X'CDEEE2EEF1E8E1E8F0F1EAE0FF20EEE1EBE0F1F2FC');                   -- Новосибирская область
INSERT INTO `regions` VALUES (4, X'CCEEF1EAE2E020E820CCEEF1EAEEE2F1EAE0FF20EEE1EBE0F1F2FC');       -- Москва и Московская область

INSERT INTO `regions3` VALUES (1, 383, 0, 9999999, 3);
INSERT INTO `regions4` VALUES (1, 495, 0, 9999999, 1);
INSERT INTO `regions4` VALUES (2, 499, 0, 9999999, 1);
INSERT INTO `regions8` VALUES (1, 812, 0, 9999999, 2);
INSERT INTO `regions9` VALUES (1, 916, 0, 9999999, 4);
INSERT INTO `regions9` VALUES (2, 921, 0, 9999999, 2);
