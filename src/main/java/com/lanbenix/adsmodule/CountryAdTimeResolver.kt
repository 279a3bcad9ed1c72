/*
 * Picks a full-screen ad interval in milliseconds from the device's country and passes it to the
 * InterstitialAdManager instance. computeTimeShowFull is the single entry point. It asks
 * getCountryCode for a code: the network country from telephony is tried first, and the
 * configuration locale is the fallback. The code is upper-cased and checked against five tiers of
 * two- and three-letter code lists in order. The chosen value is applied to the manager and then
 * reported through the caller's callback; when no code is found, the manager is left untouched and
 * only the default is reported.
 */
package com.lanbenix.adsmodule

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/** Maps device locale/network ISO country code to full-screen ad interval (ms). */
object CountryAdTimeResolver {

    /**
     * Reported as the interval when no country code can be read; this file never passes it to
     * setShowIntervalMillis.
     */
    const val DEFAULT_TIME_SHOW_FULL = 20_000L

    /**
     * Tier intervals run from 30 s down to 10 s; the tier 3 value doubles as the fallback for
     * codes found in no list.
     */
    private const val TIER_1_TIME_SHOW_FULL = 30_000L
    private const val TIER_2_TIME_SHOW_FULL = 25_000L
    private const val TIER_3_TIME_SHOW_FULL = 20_000L
    private const val TIER_4_TIME_SHOW_FULL = 15_000L
    private const val TIER_5_TIME_SHOW_FULL = 10_000L

    /**
     * Each tier has a two-letter list and a three-letter list, and a code matches a tier if it
     * appears in either; entries must be upper case, because lookups use the upper-cased code.
     */
    private val TIER_1_2_LETTER_COUNTRY_CODE = listOf(
        "CH", "US", "AU", "NZ", "CA", "GG", "KR", "MC", "NO", "AT", "BE",
        "SE", "JP", "VI", "IE", "DK", "AI", "LU", "FI", "GB", "DE", "NL", "FR"
    )

    private val TIER_1_3_LETTER_COUNTRY_CODE = listOf(
        "CHE", "USA", "AUS", "NZL", "CAN", "GGY", "KOR", "MCO", "NOR", "AUT", "BEL",
        "SWE", "JPN", "VIR", "IRL", "DNK", "AIA", "LUX", "FIN", "GBR", "DEU", "NLD", "FRA"
    )

    /**
     * Lists are checked from tier 1 down, so a code that appears in more than one tier resolves to
     * the earliest one.
     */
    private val TIER_2_2_LETTER_COUNTRY_CODE = listOf(
        "IS", "KW", "IL", "EE", "HK", "SK", "CZ", "MO", "LI", "AE", "ZA", "SA", "NG",
        "PR", "MP", "NU", "SG", "SI", "BM", "GU", "ES", "KE", "FM", "DM", "YT", "PT",
        "TW", "HU", "NC", "QA", "RO", "NA", "CI", "KY", "MT", "TH", "BH", "TC", "VU",
        "LT", "LV", "IT", "AG", "MZ", "BS", "GH", "MH", "NR", "PL", "TZ", "CU", "CL",
        "BW", "MX"
    )

    private val TIER_2_3_LETTER_COUNTRY_CODE = listOf(
        "ISL", "KWT", "ISR", "EST", "HKG", "SVK", "CZE", "MAC", "LIE", "ARE",
        "ZAF", "SAU", "NGA", "PRI", "MNP", "NIU", "SGP", "SVN", "BMU", "GUM",
        "ESP", "KEN", "FSM", "DMA", "MYT", "PRT", "TWN", "HUN", "NCL", "QAT",
        "ROU", "NAM", "CIV", "CYM", "MLT", "THA", "BHR", "TCA", "VUT", "LTU",
        "LVA", "ITA", "ATG", "MOZ", "BHS", "GHA", "MHL", "NRU", "POL", "TZA",
        "CUB", "CHL", "BWA", "MEX"
    )

    private val TIER_3_2_LETTER_COUNTRY_CODE = listOf(
        "CY", "GP", "MQ", "PW", "GR", "AW", "BG", "GN", "JE", "RE",
        "ZM", "AO", "PL", "BR", "GW", "BB", "HR", "UG", "MD", "MY",
        "OM", "SX", "CG", "GF", "AD", "CR", "SD", "RS", "PF", "ST",
        "MW", "CF", "CN", "LR", "LC", "FO", "PA", "GI", "JM", "KZ",
        "GL", "ML", "ID", "MA", "CW", "PG", "CM", "GD", "KN", "PE",
        "EG", "VC", "BF", "DO", "TO", "AS", "MF", "KI", "WS", "BN",
        "TT", "BY", "FJ", "BL", "KM", "RW", "BZ", "MU", "IO", "MS",
        "CD", "UA", "VN", "GE", "ME", "SL", "SS", "ZW", "SN"
    )

    private val TIER_3_3_LETTER_COUNTRY_CODE = listOf(
        "CYP", "GLP", "MTQ", "PLW", "GRC", "ABW", "BGR", "GIN", "JEY", "REU",
        "ZMB", "AGO", "PHL", "BRA", "GNB", "BRB", "HRV", "UGA", "MDA", "MYS",
        "OMN", "SXM", "COG", "GUF", "AND", "CRI", "SDN", "SRB", "PYF", "STP",
        "MWI", "CAF", "CHN", "LBR", "LCA", "FRO", "PAN", "GIB", "JAM", "KAZ",
        "GRL", "MLI", "IDN", "MAR", "CUW", "PNG", "CMR", "GRD", "KNA", "PER",
        "EGY", "VCT", "BFA", "DOM", "TON", "ASM", "MAF", "KIR", "WSM", "BRN",
        "TTO", "BLR", "FJI", "BLM", "COM", "RWA", "BLZ", "MUS", "IOT", "MSR",
        "COD", "UKR", "VNM", "GEO", "MNE", "SLE", "SSD", "ZWE", "SEN"
    )

    private val TIER_4_2_LETTER_COUNTRY_CODE = listOf(
        "SB", "CK", "GQ", "GY", "UY", "NI", "SO", "GT", "SC", "VG", "ET",
        "HN", "HT", "GM", "LS", "MG", "TN", "IM", "MK", "BI", "PS", "AL",
        "KH", "SZ", "AR", "TG", "KG", "TD", "MM", "SV", "AM", "CO", "DJ",
        "GA", "UZ", "XK", "CV", "TJ", "BA", "PY", "BJ", "EC", "JO", "LA",
        "LB", "LY", "NE", "TR", "TV", "AZ", "IQ", "SR", "EH", "YE", "MN"
    )

    private val TIER_4_3_LETTER_COUNTRY_CODE = listOf(
        "SLB", "COK", "GNQ", "GUY", "URY", "NIC", "SOM", "GTM", "SYC", "VGB",
        "ETH", "HND", "HTI", "GMB", "LSO", "MDG", "TUN", "IMN", "MKD", "BDI",
        "PSE", "ALB", "KHM", "SWZ", "ARG", "TGO", "KGZ", "TCD", "MMR", "SLV",
        "ARM", "COL", "DJI", "GAB", "UZB", "XKX", "CPV", "TJK", "BIH", "PRY",
        "BEN", "ECU", "JOR", "LAO", "LBN", "LBY", "NER", "TUR", "TUV", "AZE",
        "IRQ", "SUR", "ESH", "YEM", "MNG"
    )

    private val TIER_5_2_LETTER_COUNTRY_CODE = listOf(
        "DZ", "IN", "MR", "MV", "VE", "BO", "SJ", "SM", "BT", "NP", "TL", "TM",
        "AF", "WF", "PK", "BD", "LK", "SY", "FK", "IR", "ER", "NF", "PM", "SH"
    )

    private val TIER_5_3_LETTER_COUNTRY_CODE = listOf(
        "DZA", "IND", "MRT", "MDV", "VEN", "BOL", "SJM", "SMR", "BTN", "NPL",
        "TLS", "TKM", "AFG", "WLF", "PAK", "BGD", "LKA", "SYR", "FLK", "IRN",
        "ERI", "NFK", "SPM", "SHN"
    )

    @Suppress("DEPRECATION")
    private fun getLocaleCountryCode(context: Context): String? =
        try {
            val config = context.resources.configuration
            // From Android N the configuration holds a locale list whose first entry is the
            // primary locale; older versions expose only the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.locales.get(0).country
            } else {
                config.locale.country
            }
        } catch (_: Exception) {
            // Any exception while reading the configuration yields null, so the caller can report
            // the default.
            null
        }

    private fun getTelephonyCountryCode(context: Context): String? =
        try {
            // If the service lookup or the cast throws, the catch below turns it into null.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty ISO string becomes null, so getCountryCode falls back to the locale.
            tm.networkCountryIso.takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            null
        }

    private fun getCountryCode(context: Context): String? {
        // Telephony wins whenever it returns a non-empty code, and the locale is consulted only
        // when it is null, so the result is null only if both sources fail; a locale with an empty
        // country string is returned as is rather than treated as missing.
        val telephony = getTelephonyCountryCode(context)
        if (telephony == null) {
            val locale = getLocaleCountryCode(context)
            return locale
        }
        return telephony
    }

    /**
     * The interval is set on the manager and the callback then runs synchronously on the calling
     * thread.
     */
    fun computeTimeShowFull(
        context: Context,
        logEventCallback: (countryCode: String, timeShowFull: Long) -> Unit,
    ) {
        val countryCode = getCountryCode(context)
        if (countryCode != null) {
            // Upper-casing lets lower-case ISO strings match the lists; for example "us" becomes
            // "US", which matches tier 1 and yields 30_000 ms.
            val upper = countryCode.uppercase()
            val timeShowFull = when {
                TIER_1_2_LETTER_COUNTRY_CODE.contains(upper) ||
                    TIER_1_3_LETTER_COUNTRY_CODE.contains(upper) -> TIER_1_TIME_SHOW_FULL
                TIER_2_2_LETTER_COUNTRY_CODE.contains(upper) ||
                    TIER_2_3_LETTER_COUNTRY_CODE.contains(upper) -> TIER_2_TIME_SHOW_FULL
                TIER_3_2_LETTER_COUNTRY_CODE.contains(upper) ||
                    TIER_3_3_LETTER_COUNTRY_CODE.contains(upper) -> TIER_3_TIME_SHOW_FULL
                TIER_4_2_LETTER_COUNTRY_CODE.contains(upper) ||
                    TIER_4_3_LETTER_COUNTRY_CODE.contains(upper) -> TIER_4_TIME_SHOW_FULL
                TIER_5_2_LETTER_COUNTRY_CODE.contains(upper) ||
                    TIER_5_3_LETTER_COUNTRY_CODE.contains(upper) -> TIER_5_TIME_SHOW_FULL
                else -> TIER_3_TIME_SHOW_FULL
            }
            // Set before the callback runs, and only when a country code was found.
            InterstitialAdManager.getInstance().setShowIntervalMillis(timeShowFull)
            logEventCallback(upper, timeShowFull)
        } else {
            // With no code, the manager keeps whatever interval it already had, and only "N/A"
            // with the 20_000 ms default is reported.
            logEventCallback("N/A", DEFAULT_TIME_SHOW_FULL)
        }
    }
}
