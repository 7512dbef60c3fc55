package com.valvorix.roadcast;

/**
 * Every field here is a static final int with a constant initializer, so it is a compile-time
 * constant. The Java compiler copies its value into each class that reads it. Changing a number
 * here does not reach those classes until they are recompiled; until then they keep the old value.
 * Being constant is also what lets these fields appear as switch case labels and annotation
 * arguments.
 */
public final class R2 {

    /**
     * Naming this class bool is legal because only boolean is reserved in Java. It holds 14
     * constants, from 974 to 987: 974 + 13 = 987.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 974;
        public static final int abc_allow_stacked_button_bar = 975;
        public static final int abc_config_actionMenuItemAllCaps = 976;
        public static final int default_circle_indicator_centered = 977;
        public static final int default_circle_indicator_snap = 978;
        public static final int default_line_indicator_centered = 979;
        public static final int default_title_indicator_selected_bold = 980;
        public static final int default_underline_indicator_fades = 981;
        public static final int enable_system_alarm_service_default = 982;
        public static final int enable_system_foreground_service_default = 983;
        public static final int enable_system_job_service_default = 984;
        /**
         * A worked check of the one-step rule: isTablet is the twelfth name, so its value is 974 +
         * 11 = 985.
         */
        public static final int isTablet = 985;
        public static final int mtrl_btn_textappearance_all_caps = 986;
        public static final int workmanager_test_configuration = 987;
    }

    /**
     * This class holds 398 constants, from 1249 to 1646: 1646 - 1249 + 1 = 398. Removing one means
     * renumbering all names after it to keep the one-step rule.
     */
    public static final class color {
        public static final int primary_dark_material_dark = 1249;
        public static final int primary_dark_material_light = 1250;
        public static final int primary_material_dark = 1251;
        public static final int primary_material_light = 1252;
        public static final int primary_text_default_material_dark = 1253;
        public static final int primary_text_default_material_light = 1254;
        public static final int primary_text_disabled_material_dark = 1255;
        public static final int primary_text_disabled_material_light = 1256;
        public static final int quantum_amber100 = 1257;
        public static final int quantum_amber200 = 1258;
        public static final int quantum_amber300 = 1259;
        public static final int quantum_amber400 = 1260;
        /**
         * Names are ordered character by character, not numerically. quantum_amber50 (1261) comes
         * after quantum_amber400 (1260) because "5" sorts after "4". It also comes before
         * quantum_amber500 (1262) because the shorter name wins when one is a prefix of the other.
         */
        public static final int quantum_amber50 = 1261;
        public static final int quantum_amber500 = 1262;
        public static final int quantum_amber600 = 1263;
        public static final int quantum_amber700 = 1264;
        public static final int quantum_amber800 = 1265;
        public static final int quantum_amber900 = 1266;
        /**
         * An uppercase letter sorts after every digit, so quantum_amberA100 (1267) follows
         * quantum_amber900 (1266). The same holds for every A-suffixed shade in the colour
         * families that follow.
         */
        public static final int quantum_amberA100 = 1267;
        public static final int quantum_amberA200 = 1268;
        public static final int quantum_amberA400 = 1269;
        public static final int quantum_amberA700 = 1270;
        public static final int quantum_black_100 = 1271;
        public static final int quantum_black_divider = 1272;
        public static final int quantum_black_hint_text = 1273;
        public static final int quantum_black_secondary_text = 1274;
        public static final int quantum_black_text = 1275;
        public static final int quantum_bluegrey100 = 1276;
        public static final int quantum_bluegrey200 = 1277;
        public static final int quantum_bluegrey300 = 1278;
        public static final int quantum_bluegrey400 = 1279;
        public static final int quantum_bluegrey50 = 1280;
        public static final int quantum_bluegrey500 = 1281;
        public static final int quantum_bluegrey600 = 1282;
        public static final int quantum_bluegrey700 = 1283;
        public static final int quantum_bluegrey800 = 1284;
        public static final int quantum_bluegrey900 = 1285;
        public static final int quantum_bluegrey950 = 1286;
        /**
         * A bare family name sorts before its numbered shades because it is a prefix of them. So
         * quantum_brown (1287) sits directly before quantum_brown100 (1288), and the same ordering
         * holds for every other colour family here.
         */
        public static final int quantum_brown = 1287;
        public static final int quantum_brown100 = 1288;
        public static final int quantum_brown200 = 1289;
        public static final int quantum_brown300 = 1290;
        public static final int quantum_brown400 = 1291;
        public static final int quantum_brown50 = 1292;
        public static final int quantum_brown500 = 1293;
        public static final int quantum_brown600 = 1294;
        public static final int quantum_brown700 = 1295;
        public static final int quantum_brown800 = 1296;
        public static final int quantum_brown900 = 1297;
        public static final int quantum_cyan = 1298;
        public static final int quantum_cyan100 = 1299;
        public static final int quantum_cyan200 = 1300;
        public static final int quantum_cyan300 = 1301;
        public static final int quantum_cyan400 = 1302;
        public static final int quantum_cyan50 = 1303;
        public static final int quantum_cyan500 = 1304;
        public static final int quantum_cyan600 = 1305;
        public static final int quantum_cyan700 = 1306;
        public static final int quantum_cyan800 = 1307;
        public static final int quantum_cyan900 = 1308;
        public static final int quantum_cyanA100 = 1309;
        public static final int quantum_cyanA200 = 1310;
        public static final int quantum_cyanA400 = 1311;
        public static final int quantum_cyanA700 = 1312;
        public static final int quantum_deeporange = 1313;
        public static final int quantum_deeporange100 = 1314;
        public static final int quantum_deeporange200 = 1315;
        public static final int quantum_deeporange300 = 1316;
        public static final int quantum_deeporange400 = 1317;
        public static final int quantum_deeporange50 = 1318;
        public static final int quantum_deeporange500 = 1319;
        public static final int quantum_deeporange600 = 1320;
        public static final int quantum_deeporange700 = 1321;
        public static final int quantum_deeporange800 = 1322;
        public static final int quantum_deeporange900 = 1323;
        public static final int quantum_deeporangeA100 = 1324;
        public static final int quantum_deeporangeA200 = 1325;
        public static final int quantum_deeporangeA400 = 1326;
        public static final int quantum_deeporangeA700 = 1327;
        public static final int quantum_deeppurple = 1328;
        public static final int quantum_deeppurple100 = 1329;
        public static final int quantum_deeppurple200 = 1330;
        public static final int quantum_deeppurple300 = 1331;
        public static final int quantum_deeppurple400 = 1332;
        public static final int quantum_deeppurple50 = 1333;
        public static final int quantum_deeppurple500 = 1334;
        public static final int quantum_deeppurple600 = 1335;
        public static final int quantum_deeppurple700 = 1336;
        public static final int quantum_deeppurple800 = 1337;
        public static final int quantum_deeppurple900 = 1338;
        public static final int quantum_deeppurpleA100 = 1339;
        public static final int quantum_deeppurpleA200 = 1340;
        public static final int quantum_deeppurpleA400 = 1341;
        public static final int quantum_deeppurpleA700 = 1342;
        public static final int quantum_error_dark = 1343;
        public static final int quantum_error_light = 1344;
        public static final int quantum_googblue = 1345;
        public static final int quantum_googblue100 = 1346;
        public static final int quantum_googblue200 = 1347;
        public static final int quantum_googblue300 = 1348;
        public static final int quantum_googblue400 = 1349;
        public static final int quantum_googblue50 = 1350;
        public static final int quantum_googblue500 = 1351;
        public static final int quantum_googblue600 = 1352;
        public static final int quantum_googblue700 = 1353;
        public static final int quantum_googblue800 = 1354;
        public static final int quantum_googblue900 = 1355;
        public static final int quantum_googblueA100 = 1356;
        public static final int quantum_googblueA200 = 1357;
        public static final int quantum_googblueA400 = 1358;
        public static final int quantum_googblueA700 = 1359;
        public static final int quantum_googgreen = 1360;
        public static final int quantum_googgreen100 = 1361;
        public static final int quantum_googgreen200 = 1362;
        public static final int quantum_googgreen300 = 1363;
        public static final int quantum_googgreen400 = 1364;
        public static final int quantum_googgreen50 = 1365;
        public static final int quantum_googgreen500 = 1366;
        public static final int quantum_googgreen600 = 1367;
        public static final int quantum_googgreen700 = 1368;
        public static final int quantum_googgreen800 = 1369;
        public static final int quantum_googgreen900 = 1370;
        public static final int quantum_googgreenA100 = 1371;
        public static final int quantum_googgreenA200 = 1372;
        public static final int quantum_googgreenA400 = 1373;
        public static final int quantum_googgreenA700 = 1374;
        public static final int quantum_googred = 1375;
        public static final int quantum_googred100 = 1376;
        public static final int quantum_googred200 = 1377;
        public static final int quantum_googred300 = 1378;
        public static final int quantum_googred400 = 1379;
        public static final int quantum_googred50 = 1380;
        public static final int quantum_googred500 = 1381;
        public static final int quantum_googred600 = 1382;
        public static final int quantum_googred700 = 1383;
        public static final int quantum_googred800 = 1384;
        public static final int quantum_googred900 = 1385;
        public static final int quantum_googredA100 = 1386;
        public static final int quantum_googredA200 = 1387;
        public static final int quantum_googredA400 = 1388;
        public static final int quantum_googredA700 = 1389;
        public static final int quantum_googyellow = 1390;
        public static final int quantum_googyellow100 = 1391;
        public static final int quantum_googyellow200 = 1392;
        public static final int quantum_googyellow300 = 1393;
        public static final int quantum_googyellow400 = 1394;
        public static final int quantum_googyellow50 = 1395;
        public static final int quantum_googyellow500 = 1396;
        public static final int quantum_googyellow600 = 1397;
        public static final int quantum_googyellow700 = 1398;
        public static final int quantum_googyellow800 = 1399;
        public static final int quantum_googyellow900 = 1400;
        public static final int quantum_googyellowA100 = 1401;
        public static final int quantum_googyellowA200 = 1402;
        public static final int quantum_googyellowA400 = 1403;
        public static final int quantum_googyellowA700 = 1404;
        public static final int quantum_grey = 1405;
        public static final int quantum_grey100 = 1406;
        public static final int quantum_grey200 = 1407;
        public static final int quantum_grey300 = 1408;
        public static final int quantum_grey400 = 1409;
        public static final int quantum_grey50 = 1410;
        public static final int quantum_grey500 = 1411;
        public static final int quantum_grey600 = 1412;
        public static final int quantum_grey700 = 1413;
        public static final int quantum_grey800 = 1414;
        public static final int quantum_grey900 = 1415;
        /**
         * quantum_greyblack1000 (1416) follows quantum_grey900 (1415) because the letter "b" sorts
         * after the digit "9". Numeric reading would suggest otherwise.
         */
        public static final int quantum_greyblack1000 = 1416;
        public static final int quantum_greywhite1000 = 1417;
        public static final int quantum_indigo = 1418;
        public static final int quantum_indigo100 = 1419;
        public static final int quantum_indigo200 = 1420;
        public static final int quantum_indigo300 = 1421;
        public static final int quantum_indigo400 = 1422;
        public static final int quantum_indigo50 = 1423;
        public static final int quantum_indigo500 = 1424;
        public static final int quantum_indigo600 = 1425;
        public static final int quantum_indigo700 = 1426;
        public static final int quantum_indigo800 = 1427;
        public static final int quantum_indigo900 = 1428;
        public static final int quantum_indigoA100 = 1429;
        public static final int quantum_indigoA200 = 1430;
        public static final int quantum_indigoA400 = 1431;
        public static final int quantum_indigoA700 = 1432;
        public static final int quantum_lightblue = 1433;
        public static final int quantum_lightblue100 = 1434;
        public static final int quantum_lightblue200 = 1435;
        public static final int quantum_lightblue300 = 1436;
        public static final int quantum_lightblue400 = 1437;
        public static final int quantum_lightblue50 = 1438;
        public static final int quantum_lightblue500 = 1439;
        public static final int quantum_lightblue600 = 1440;
        public static final int quantum_lightblue700 = 1441;
        public static final int quantum_lightblue800 = 1442;
        public static final int quantum_lightblue900 = 1443;
        public static final int quantum_lightblueA100 = 1444;
        public static final int quantum_lightblueA200 = 1445;
        public static final int quantum_lightblueA400 = 1446;
        public static final int quantum_lightblueA700 = 1447;
        public static final int quantum_lightgreen = 1448;
        public static final int quantum_lightgreen100 = 1449;
        public static final int quantum_lightgreen200 = 1450;
        public static final int quantum_lightgreen300 = 1451;
        public static final int quantum_lightgreen400 = 1452;
        public static final int quantum_lightgreen50 = 1453;
        public static final int quantum_lightgreen500 = 1454;
        public static final int quantum_lightgreen600 = 1455;
        public static final int quantum_lightgreen700 = 1456;
        public static final int quantum_lightgreen800 = 1457;
        public static final int quantum_lightgreen900 = 1458;
        public static final int quantum_lightgreenA100 = 1459;
        public static final int quantum_lightgreenA200 = 1460;
        public static final int quantum_lightgreenA400 = 1461;
        public static final int quantum_lightgreenA700 = 1462;
        public static final int quantum_lime = 1463;
        public static final int quantum_lime100 = 1464;
        public static final int quantum_lime200 = 1465;
        public static final int quantum_lime300 = 1466;
        public static final int quantum_lime400 = 1467;
        public static final int quantum_lime50 = 1468;
        public static final int quantum_lime500 = 1469;
        public static final int quantum_lime600 = 1470;
        public static final int quantum_lime700 = 1471;
        public static final int quantum_lime800 = 1472;
        public static final int quantum_lime900 = 1473;
        public static final int quantum_limeA100 = 1474;
        public static final int quantum_limeA200 = 1475;
        public static final int quantum_limeA400 = 1476;
        public static final int quantum_limeA700 = 1477;
        public static final int quantum_orange = 1478;
        public static final int quantum_orange100 = 1479;
        public static final int quantum_orange200 = 1480;
        public static final int quantum_orange300 = 1481;
        public static final int quantum_orange400 = 1482;
        public static final int quantum_orange50 = 1483;
        public static final int quantum_orange500 = 1484;
        public static final int quantum_orange600 = 1485;
        public static final int quantum_orange700 = 1486;
        public static final int quantum_orange800 = 1487;
        public static final int quantum_orange900 = 1488;
        public static final int quantum_orangeA100 = 1489;
        public static final int quantum_orangeA200 = 1490;
        public static final int quantum_orangeA400 = 1491;
        public static final int quantum_orangeA700 = 1492;
        public static final int quantum_pink = 1493;
        public static final int quantum_pink100 = 1494;
        public static final int quantum_pink200 = 1495;
        public static final int quantum_pink300 = 1496;
        public static final int quantum_pink400 = 1497;
        public static final int quantum_pink50 = 1498;
        public static final int quantum_pink500 = 1499;
        public static final int quantum_pink600 = 1500;
        public static final int quantum_pink700 = 1501;
        public static final int quantum_pink800 = 1502;
        public static final int quantum_pink900 = 1503;
        public static final int quantum_pinkA100 = 1504;
        public static final int quantum_pinkA200 = 1505;
        public static final int quantum_pinkA400 = 1506;
        public static final int quantum_pinkA700 = 1507;
        public static final int quantum_purple = 1508;
        public static final int quantum_purple100 = 1509;
        public static final int quantum_purple200 = 1510;
        public static final int quantum_purple300 = 1511;
        public static final int quantum_purple400 = 1512;
        public static final int quantum_purple50 = 1513;
        public static final int quantum_purple500 = 1514;
        public static final int quantum_purple600 = 1515;
        public static final int quantum_purple700 = 1516;
        public static final int quantum_purple800 = 1517;
        public static final int quantum_purple900 = 1518;
        public static final int quantum_purpleA100 = 1519;
        public static final int quantum_purpleA200 = 1520;
        public static final int quantum_purpleA400 = 1521;
        public static final int quantum_purpleA700 = 1522;
        public static final int quantum_teal = 1523;
        public static final int quantum_teal100 = 1524;
        public static final int quantum_teal200 = 1525;
        public static final int quantum_teal300 = 1526;
        public static final int quantum_teal400 = 1527;
        public static final int quantum_teal50 = 1528;
        public static final int quantum_teal500 = 1529;
        public static final int quantum_teal600 = 1530;
        public static final int quantum_teal700 = 1531;
        public static final int quantum_teal800 = 1532;
        public static final int quantum_teal900 = 1533;
        public static final int quantum_tealA100 = 1534;
        public static final int quantum_tealA200 = 1535;
        public static final int quantum_tealA400 = 1536;
        public static final int quantum_tealA700 = 1537;
        public static final int quantum_vanillablue100 = 1538;
        public static final int quantum_vanillablue200 = 1539;
        public static final int quantum_vanillablue300 = 1540;
        public static final int quantum_vanillablue400 = 1541;
        public static final int quantum_vanillablue50 = 1542;
        public static final int quantum_vanillablue500 = 1543;
        public static final int quantum_vanillablue600 = 1544;
        public static final int quantum_vanillablue700 = 1545;
        public static final int quantum_vanillablue800 = 1546;
        public static final int quantum_vanillablue900 = 1547;
        public static final int quantum_vanillablueA100 = 1548;
        public static final int quantum_vanillablueA200 = 1549;
        public static final int quantum_vanillablueA400 = 1550;
        public static final int quantum_vanillablueA700 = 1551;
        public static final int quantum_vanillagreen100 = 1552;
        public static final int quantum_vanillagreen200 = 1553;
        public static final int quantum_vanillagreen300 = 1554;
        public static final int quantum_vanillagreen400 = 1555;
        public static final int quantum_vanillagreen50 = 1556;
        public static final int quantum_vanillagreen500 = 1557;
        public static final int quantum_vanillagreen600 = 1558;
        public static final int quantum_vanillagreen700 = 1559;
        public static final int quantum_vanillagreen800 = 1560;
        public static final int quantum_vanillagreen900 = 1561;
        public static final int quantum_vanillagreenA100 = 1562;
        public static final int quantum_vanillagreenA200 = 1563;
        public static final int quantum_vanillagreenA400 = 1564;
        public static final int quantum_vanillagreenA700 = 1565;
        public static final int quantum_vanillared100 = 1566;
        public static final int quantum_vanillared200 = 1567;
        public static final int quantum_vanillared300 = 1568;
        public static final int quantum_vanillared400 = 1569;
        public static final int quantum_vanillared50 = 1570;
        public static final int quantum_vanillared500 = 1571;
        public static final int quantum_vanillared600 = 1572;
        public static final int quantum_vanillared700 = 1573;
        public static final int quantum_vanillared800 = 1574;
        public static final int quantum_vanillared900 = 1575;
        public static final int quantum_vanillaredA100 = 1576;
        public static final int quantum_vanillaredA200 = 1577;
        public static final int quantum_vanillaredA400 = 1578;
        public static final int quantum_vanillaredA700 = 1579;
        /**
         * Underscore sorts after digits and uppercase letters, but before lowercase letters. Here
         * the "w" of white is what decides the place, after the last vanilla entry at 1579.
         */
        public static final int quantum_white_100 = 1580;
        public static final int quantum_white_divider = 1581;
        public static final int quantum_white_hint_text = 1582;
        public static final int quantum_white_secondary_text = 1583;
        public static final int quantum_white_text = 1584;
        public static final int quantum_yellow = 1585;
        public static final int quantum_yellow100 = 1586;
        public static final int quantum_yellow200 = 1587;
        public static final int quantum_yellow300 = 1588;
        public static final int quantum_yellow400 = 1589;
        public static final int quantum_yellow50 = 1590;
        public static final int quantum_yellow500 = 1591;
        public static final int quantum_yellow600 = 1592;
        public static final int quantum_yellow700 = 1593;
        public static final int quantum_yellow800 = 1594;
        public static final int quantum_yellow900 = 1595;
        public static final int quantum_yellowA100 = 1596;
        public static final int quantum_yellowA200 = 1597;
        public static final int quantum_yellowA400 = 1598;
        public static final int quantum_yellowA700 = 1599;
        public static final int ripple_material_dark = 1600;
        public static final int ripple_material_light = 1601;
        public static final int roadcast_color = 1602;
        public static final int roadcast_color_light = 1603;
        public static final int roadcast_color_purple = 1604;
        public static final int secondary_color = 1605;
        public static final int secondary_text_default_material_dark = 1606;
        public static final int secondary_text_default_material_light = 1607;
        public static final int secondary_text_disabled_material_dark = 1608;
        public static final int secondary_text_disabled_material_light = 1609;
        public static final int settings_background = 1610;
        public static final int snack_background = 1611;
        public static final int spark_image_tint = 1612;
        public static final int spark_primary_color = 1613;
        public static final int spark_secondary_color = 1614;
        public static final int switch_thumb_disabled_material_dark = 1615;
        public static final int switch_thumb_disabled_material_light = 1616;
        public static final int switch_thumb_material_dark = 1617;
        public static final int switch_thumb_material_light = 1618;
        public static final int switch_thumb_normal_material_dark = 1619;
        public static final int switch_thumb_normal_material_light = 1620;
        /**
         * test (1621) comes before test_mtrl_calendar_day (1622) because it is a prefix of that
         * name.
         */
        public static final int test = 1621;
        public static final int test_mtrl_calendar_day = 1622;
        public static final int test_mtrl_calendar_day_selected = 1623;
        public static final int tooltip_background_dark = 1624;
        public static final int tooltip_background_light = 1625;
        /**
         * transparent (1626) precedes transparentBlack (1627) by the prefix rule, even though "B"
         * is uppercase.
         */
        public static final int transparent = 1626;
        public static final int transparentBlack = 1627;
        public static final int vertical_intro_1 = 1628;
        public static final int vertical_intro_2 = 1629;
        public static final int vertical_intro_3 = 1630;
        public static final int vertical_intro_4 = 1631;
        public static final int vertical_intro_5 = 1632;
        /**
         * The double underscore is part of the name as written. It sorts these entries after
         * vertical_intro_5 (1632) because "p" comes after "e".
         */
        public static final int vpi__background_holo_dark = 1633;
        public static final int vpi__background_holo_light = 1634;
        public static final int vpi__bright_foreground_disabled_holo_dark = 1635;
        public static final int vpi__bright_foreground_disabled_holo_light = 1636;
        public static final int vpi__bright_foreground_holo_dark = 1637;
        public static final int vpi__bright_foreground_holo_light = 1638;
        public static final int vpi__bright_foreground_inverse_holo_dark = 1639;
        public static final int vpi__bright_foreground_inverse_holo_light = 1640;
        public static final int vpi__dark_theme = 1641;
        public static final int vpi__light_theme = 1642;
        /**
         * white (1643) precedes white_background (1644), white_pressed (1645) and white_v19 (1646)
         * because it is their common prefix.
         */
        public static final int white = 1643;
        public static final int white_background = 1644;
        public static final int white_pressed = 1645;
        public static final int white_v19 = 1646;
    }

    /**
     * This class holds 31 constants, from 110 to 140. As a worked number, actionModeStyle is the
     * twenty-eighth name, so its value is 110 + 27 = 137.
     */
    public static final class attr {
        public static final int actionBarDivider = 110;
        public static final int actionBarItemBackground = 111;
        public static final int actionBarPopupTheme = 112;
        public static final int actionBarSize = 113;
        /**
         * actionBarSplitStyle (114) precedes actionBarStyle (115) because "p" sorts before "t".
         * Comparison runs character by character, not by word.
         */
        public static final int actionBarSplitStyle = 114;
        public static final int actionBarStyle = 115;
        public static final int actionBarTabBarStyle = 116;
        /**
         * actionBarTabStyle (117) sits between actionBarTabBarStyle (116) and
         * actionBarTabTextStyle (118) because "S" falls between "B" and "T".
         */
        public static final int actionBarTabStyle = 117;
        public static final int actionBarTabTextStyle = 118;
        public static final int actionBarTheme = 119;
        public static final int actionBarWidgetTheme = 120;
        public static final int actionButtonStyle = 121;
        public static final int actionDropDownStyle = 122;
        public static final int actionLayout = 123;
        public static final int actionMenuTextAppearance = 124;
        public static final int actionMenuTextColor = 125;
        public static final int actionModeBackground = 126;
        /**
         * The actionMode entries run from 126 to 138 in character order.
         * actionModeCloseButtonStyle (127) comes before actionModeCloseDrawable (128) because "B"
         * sorts before "D".
         */
        public static final int actionModeCloseButtonStyle = 127;
        public static final int actionModeCloseDrawable = 128;
        public static final int actionModeCopyDrawable = 129;
        public static final int actionModeCutDrawable = 130;
        public static final int actionModeFindDrawable = 131;
        public static final int actionModePasteDrawable = 132;
        public static final int actionModePopupWindowStyle = 133;
        public static final int actionModeSelectAllDrawable = 134;
        public static final int actionModeShareDrawable = 135;
        public static final int actionModeSplitBackground = 136;
        public static final int actionModeStyle = 137;
        public static final int actionModeWebSearchDrawable = 138;
        public static final int actionOverflowButtonStyle = 139;
        public static final int actionOverflowMenuStyle = 140;
    }
}
