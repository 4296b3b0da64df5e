-- Source of countriesfr.db, the countries database bundled with the app (built with python3's sqlite3).
-- The two tables are created exactly as Country_Table.getCreationQuery() and City_Table.getCreationQuery() do.
-- Country: bounding box of each country in degrees. citiesTable: coordinates in degrees and the
-- standard UTC offset in whole hours; country_id is the Country's _id.
CREATE TABLE IF NOT EXISTS `Country`(`_id` INTEGER, `name` TEXT, `name_Ar` TEXT, `max_lat` REAL, `min_lat` REAL, `max_lon` REAL, `min_lon` REAL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `citiesTable`(`_id` INTEGER, `cityName` TEXT, `cityNameAr` TEXT, `latitude` REAL, `longitude` REAL, `timeZone` INTEGER, `country_id` INTEGER, PRIMARY KEY(`_id`));

INSERT INTO `Country`(`_id`,`name`,`name_Ar`,`max_lat`,`min_lat`,`max_lon`,`min_lon`) VALUES
(1, 'Egypt', 'مصر', 31.6700, 22.0000, 36.9000, 24.7000),
(2, 'Saudi Arabia', 'المملكة العربية السعودية', 32.1600, 16.3500, 55.6700, 34.6300),
(3, 'United Arab Emirates', 'الإمارات العربية المتحدة', 26.0600, 22.5000, 56.4000, 51.5800),
(4, 'Jordan', 'الأردن', 33.3800, 29.1900, 39.3000, 34.9200),
(5, 'Morocco', 'المغرب', 35.9200, 27.6600, -0.9900, -13.1700),
(6, 'United Kingdom', 'المملكة المتحدة', 60.8600, 49.9000, 1.7700, -8.6500),
(7, 'Kuwait', 'الكويت', 30.1000, 28.5200, 48.4300, 46.5500);

INSERT INTO `citiesTable`(`_id`,`cityName`,`cityNameAr`,`latitude`,`longitude`,`timeZone`,`country_id`) VALUES
(1, 'Cairo', 'القاهرة', 30.0444, 31.2357, 2, 1),
(2, 'Alexandria', 'الإسكندرية', 31.2001, 29.9187, 2, 1),
(3, 'Giza', 'الجيزة', 30.0131, 31.2089, 2, 1),
(4, 'Aswan', 'أسوان', 24.0889, 32.8998, 2, 1),
(5, 'Makkah', 'مكة المكرمة', 21.3891, 39.8579, 3, 2),
(6, 'Madinah', 'المدينة المنورة', 24.4672, 39.6111, 3, 2),
(7, 'Riyadh', 'الرياض', 24.7136, 46.6753, 3, 2),
(8, 'Jeddah', 'جدة', 21.4858, 39.1925, 3, 2),
(9, 'Dubai', 'دبي', 25.2048, 55.2708, 4, 3),
(10, 'Abu Dhabi', 'أبو ظبي', 24.4539, 54.3773, 4, 3),
(11, 'Amman', 'عمان', 31.9454, 35.9284, 3, 4),
(12, 'Irbid', 'إربد', 32.5556, 35.8500, 3, 4),
(13, 'Rabat', 'الرباط', 34.0209, -6.8416, 1, 5),
(14, 'Casablanca', 'الدار البيضاء', 33.5731, -7.5898, 1, 5),
(15, 'London', 'لندن', 51.5074, -0.1278, 0, 6),
(16, 'Manchester', 'مانشستر', 53.4808, -2.2426, 0, 6);
