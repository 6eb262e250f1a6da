/*
 * Builds, once per process, a list of country entries and hands the same list to every caller.
 * Each entry pairs a display name with a telephone dialing prefix and a two-letter region code.
 * Callers first get the shared instance through getInstance, which creates it on the first call
 * and keeps the Context passed on that call in a static field. They then call
 * countryCodeDTOArrayList, which fills the list on first use and afterwards returns it untouched.
 * Because one list object is shared, any change a caller makes to it is seen by every later
 * caller.
 */
package com.galnoro.services.utility;

import android.content.Context;

import com.galnoro.models.CountryCodeDTO;

import java.util.ArrayList;

/**
 * Holds the list as instance state while the instance itself lives in a static field, so the list
 * lasts as long as the class stays loaded and is filled at most once unless it is emptied.
 */
public class SysApplication {

    /**
     * Filled lazily by countryCodeDTOArrayList and returned by reference, not copied, so all
     * callers share it. Its emptiness is the only marker of whether filling has happened. A caller
     * that clears it causes a full refill on the next call, while a caller that removes all but
     * one entry leaves that single entry to be returned from then on.
     */
    ArrayList<CountryCodeDTO> countryCodeDTOArrayList=new ArrayList<>();
    /**
     * Set only inside the first successful null check in getInstance, so it keeps the first
     * caller's Context for the life of the process and ignores every Context passed later.
     */
    private static Context mContext;
    /**
     * Null until the first getInstance call; after that it always refers to the same object,
     * because nothing in this class resets it.
     */
    private static SysApplication INSTANCE;

    /**
     * Private so that getInstance is the only way to create an instance, which is what keeps the
     * list single and shared.
     */
    private SysApplication() {}

    /**
     * The synchronized keyword locks on the class object, so two threads making the first call at
     * the same moment cannot both see null and build two instances. For example, a first call with
     * Context A creates the instance and stores A. A second call with Context B skips the branch
     * and returns the same instance, leaving A stored. A null Context on the first call is stored
     * as null and stays that way.
     */
    public static synchronized SysApplication getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SysApplication();
            // Assigned after construction and inside the same branch, so the stored Context and
            // the instance are set together under the lock and only once.
            mContext=context;
        }
        // Reached on every call; the returned reference is identical on all calls after the first.
        return INSTANCE;
    }



    /**
     * Checks whether the shared list already holds entries and, if so, returns it at once;
     * otherwise it appends every entry in the order written below and returns the same list. The
     * first call allocates one object per entry, while later calls only do a size check. The list
     * keeps source order and is not sorted. A first block runs roughly alphabetically from
     * Afghanistan to Zimbabwe, and a second block after Zimbabwe adds more countries, so a picker
     * that shows the list as is will show those last.
     */
    public ArrayList<CountryCodeDTO> countryCodeDTOArrayList() {

        // Any size above zero counts as already filled, whatever the count. With the full set
        // present this branch returns it. After a caller calls clear, the size is zero, so the
        // else branch runs again and appends the whole set.
        if(countryCodeDTOArrayList.size()>0){
            // Returns the live list, so a caller that sorts or filters it in place changes what
            // everyone else receives.
            return countryCodeDTOArrayList;
        }else {
            //*--------- Fill country code and Iso code -------------------
            countryCodeDTOArrayList.add(new CountryCodeDTO("Afghanistan", "+93", "AF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Albania", "+355", "AL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Algeria", "+213", "DZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("AmericanSamoa", "+1 684", "AS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Andorra", "+376", "AD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Angola", "+244", "AO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Anguilla", "+1 264", "AI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Antigua and Barbuda", "+1268", "AG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Argentina", "+54", "AR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Armenia", "+374", "AM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Aruba", "+297", "AW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Australia", "+61", "AU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Austria", "+43", "AT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Azerbaijan", "+994", "AZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bahamas", "+1 242", "BS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bahrain", "+973", "BH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bangladesh", "+880", "BD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Barbados", "+1 246", "BB"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Belarus", "+375", "BY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Belgium", "+32", "BE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Belize", "+501", "BZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Benin", "+229", "BJ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bermuda", "+1 441", "BM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bhutan", "+975", "BT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bosnia and Herzegovina", "+387", "BA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Botswana", "+267", "BW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Brazil", "+55", "BR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("British Indian Ocean Territory", "+246", "IO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bulgaria", "+359", "BG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Burkina Faso", "+226", "BF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Burundi", "+257", "BI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cambodia", "+855", "KH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cameroon", "+237", "CM"));
            // Canada and the United States both carry "+1", so a prefix does not identify a single
            // entry. A search that stops at the first match on "+1" finds Canada, since it comes
            // earlier in the list.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Canada", "+1", "CA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cape Verde", "+238", "CV"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cayman Islands", "+345", "KY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Central African Republic", "+236", "CF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Chad", "+235", "TD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Chile", "+56", "CL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("China", "+86", "CN"));
            // Christmas Island shares "+61" with Australia and with Cocos (Keeling) Islands
            // further down, so matching on prefix alone returns Australia first.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Christmas Island", "+61", "CX"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Colombia", "+57", "CO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Comoros", "+269", "KM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Congo", "+242", "CG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cook Islands", "+682", "CK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Costa Rica", "+506", "CR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Croatia", "+385", "HR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cuba", "+53", "CU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cyprus", "+357", "CY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Czech Republic", "+420", "CZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Denmark", "+45", "DK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Djibouti", "+253", "DJ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Dominica", "+1 767", "DM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Dominican Republic", "+1 849", "DO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Ecuador", "+593", "EC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Egypt", "+20", "EG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("El Salvador", "+503", "SV"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Equatorial Guinea", "+240", "GQ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Eritrea", "+291", "ER"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Estonia", "+372", "EE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Ethiopia", "+251", "ET"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Faroe Islands", "+298", "FO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Fiji", "+679", "FJ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Finland", "+358", "FI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("France", "+33", "FR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("French Guiana", "+594", "GF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("French Polynesia", "+689", "PF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Gabon", "+241", "GA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Gambia", "+220", "GM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Georgia", "+995", "GE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Germany", "+49", "DE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Ghana", "+233", "GH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Gibraltar", "+350", "GI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Greece", "+30", "GR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Greenland", "+299", "GL"));
            // Written without a space, unlike the Bahamas and Barbados entries. A lookup that
            // strips spaces from both sides makes "+1 473" and "+1473" compare equal.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Grenada", "+1473", "GD"));
            // Guadeloupe, Saint Barthélemy and Saint Martin all carry "+590", so the region code,
            // not the prefix, is what tells these entries apart.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guadeloupe", "+590", "GP"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guam", "+1671", "GU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guatemala", "+502", "GT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guinea", "+224", "GN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guinea-Bissau", "+245", "GW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guyana", "+592", "GY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Haiti", "+509", "HT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Honduras", "+504", "HN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Hungary", "+36", "HU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Iceland", "+354", "IS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("India", "+91", "IN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Indonesia", "+62", "ID"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Israel", "+972", "IL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Iraq", "+964", "IQ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Ireland", "+353", "IE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Italy", "+39", "IT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Jamaica", "+1876", "JM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Japan", "+81", "JP"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Jordan", "+962", "JO"));
            // Kazakhstan is stored as "+77" while Russia is "+7", so a number beginning "+77"
            // starts with both strings. A match that picks the longest matching prefix chooses
            // Kazakhstan. A match that stops at the first hit in list order also chooses
            // Kazakhstan here, because Russia appears later.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Kazakhstan", "+77", "KZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Kenya", "+254", "KE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Kiribati", "+686", "KI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Kuwait", "+965", "KW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Kyrgyzstan", "+996", "KG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Latvia", "+371", "LV"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Lebanon", "+961", "LB"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Lesotho", "+266", "LS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Liechtenstein", "+423", "LI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Lithuania", "+370", "LT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Luxembourg", "+352", "LU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Madagascar", "+261", "MG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Malawi", "+265", "MW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Malaysia", "+60", "MY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Maldives", "+960", "MV"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mali", "+223", "ML"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Malta", "+356", "MT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Marshall Islands", "+692", "MH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Martinique", "+596", "MQ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mauritania", "+222", "MR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mauritius", "+230", "MU"));
            // Mayotte and Réunion share "+262", so a prefix lookup returns Mayotte first.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mayotte", "+262", "YT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mexico", "+52", "MX"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Monaco", "+377", "MC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mongolia", "+976", "MN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Montenegro", "+382", "ME"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Montserrat", "+1664", "MS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Morocco", "+212", "MA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Myanmar", "+95", "MM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Namibia", "+264", "NA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Nauru", "+674", "NR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Nepal", "+977", "NP"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Netherlands", "+31", "NL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Netherlands Antilles", "+599", "AN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("New Caledonia", "+687", "NC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("New Zealand", "+64", "NZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Nicaragua", "+505", "NI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Niger", "+227", "NE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Nigeria", "+234", "NG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Niue", "+683", "NU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Norfolk Island", "+672", "NF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Northern Mariana Islands", "+1670", "MP"));
            // Norway shares "+47" with Svalbard and Jan Mayen, which appears in the later block,
            // so Norway wins any first-match search on that prefix.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Norway", "+47", "NO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Oman", "+968", "OM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Pakistan", "+92", "PK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Palau", "+680", "PW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Panama", "+507", "PA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Papua New Guinea", "+675", "PG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Paraguay", "+595", "PY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Peru", "+51", "PE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Philippines", "+63", "PH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Poland", "+48", "PL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Portugal", "+351", "PT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Puerto Rico", "+1939", "PR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Qatar", "+974", "QA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Romania", "+40", "RO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Rwanda", "+250", "RW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Samoa", "+685", "WS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("San Marino", "+378", "SM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saudi Arabia", "+966", "SA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Senegal", "+221", "SN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Serbia", "+381", "RS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Seychelles", "+248", "SC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Sierra Leone", "+232", "SL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Singapore", "+65", "SG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Slovakia", "+421", "SK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Slovenia", "+386", "SI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Solomon Islands", "+677", "SB"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("South Africa", "+27", "ZA"));
            // "+500" also appears on the Falkland Islands entry in the later block, so this entry
            // is the one a first-match search returns.
            countryCodeDTOArrayList.add(new CountryCodeDTO("South Georgia and the South Sandwich Islands", "+500", "GS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Spain", "+34", "ES"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Sri Lanka", "+94", "LK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Sudan", "+249", "SD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Suriname", "+597", "SR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Swaziland", "+268", "SZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Sweden", "+46", "SE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Switzerland", "+41", "CH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tajikistan", "+992", "TJ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Thailand", "+66", "TH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Togo", "+228", "TG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tokelau", "+690", "TK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tonga", "+676", "TO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Trinidad and Tobago", "+1868", "TT"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tunisia", "+216", "TN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Turkey", "+90", "TR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Turkmenistan", "+993", "TM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Turks and Caicos Islands", "+1649", "TC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tuvalu", "+688", "TV"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Uganda", "+256", "UG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Ukraine", "+380", "UA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("United Arab Emirates", "+971", "AE"));
            // The United Kingdom shares "+44" with Guernsey, Isle of Man and Jersey further down.
            // Because it comes first, a first-match search on "+44" lands here.
            countryCodeDTOArrayList.add(new CountryCodeDTO("United Kingdom", "+44", "GB"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("United States", "+1", "US"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Uruguay", "+598", "UY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Uzbekistan", "+998", "UZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Vanuatu", "+678", "VU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Wallis and Futuna", "+681", "WF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Yemen", "+967", "YE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Zambia", "+260", "ZM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Zimbabwe", "+263", "ZW"));
            // From here on, entries are appended after Zimbabwe rather than in alphabetical
            // position, so an alphabetical display needs a sort on the name. Sorting the returned
            // list in place changes it for every caller, while sorting a copy keeps the shared
            // order.
            countryCodeDTOArrayList.add(new CountryCodeDTO("land Islands", "+358", "AX"));
            // Antarctica shares "+672" with Norfolk Island, which appears earlier and so wins a
            // first-match search.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Antarctica", "+672", "AQ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Bolivia, Plurinational State of", "+591", "BO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Brunei Darussalam", "+673", "BN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cocos (Keeling) Islands", "+61", "CC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Congo, The Democratic Republic of the", "+243", "CD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Cote d'Ivoire", "+225", "CI"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Falkland Islands (Malvinas)", "+500", "FK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Guernsey", "+44", "GG"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Holy See (Vatican City State)", "+379", "VA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Hong Kong", "+852", "HK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Iran, Islamic Republic of", "+98", "IR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Isle of Man", "+44", "IM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Jersey", "+44", "JE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Korea, Democratic People's Republic of", "+850", "KP"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Korea, Republic of", "+82", "KR"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Lao People's Democratic Republic", "+856", "LA"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Libyan Arab Jamahiriya", "+218", "LY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Macao", "+853", "MO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Macedonia, The Former Yugoslav Republic of", "+389", "MK"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Micronesia, Federated States of", "+691", "FM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Moldova, Republic of", "+373", "MD"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Mozambique", "+258", "MZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Palestinian Territory, Occupied", "+970", "PS"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Pitcairn", "+872", "PN"));
            // This name and the Saint Barthélemy name contain accented letters. The source file
            // must be compiled with the same character encoding it was saved in for these names to
            // come out as written.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Réunion", "+262", "RE"));
            // Russia's "+7" is the shortest prefix in the list. Because Kazakhstan's "+77" begins
            // with it, a startsWith check using "+7" as the pattern also matches Kazakhstan's
            // prefix.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Russia", "+7", "RU"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Barthélemy", "+590", "BL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Helena, Ascension and Tristan Da Cunha", "+290", "SH"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Kitts and Nevis", "+1869", "KN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Lucia", "+1758", "LC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Martin", "+590", "MF"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Pierre and Miquelon", "+508", "PM"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Saint Vincent and the Grenadines", "+1784", "VC"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Sao Tome and Principe", "+239", "ST"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Somalia", "+252", "SO"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Svalbard and Jan Mayen", "+47", "SJ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Syrian Arab Republic", "+963", "SY"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Taiwan, Province of China", "+886", "TW"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Tanzania, United Republic of", "+255", "TZ"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Timor-Leste", "+670", "TL"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Venezuela, Bolivarian Republic of", "+58", "VE"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Viet Nam", "+84", "VN"));
            countryCodeDTOArrayList.add(new CountryCodeDTO("Virgin Islands, British", "+1284", "VG"));
            // Last entry appended. After this the list holds the full set, so the next call
            // returns at the size check instead of appending again.
            countryCodeDTOArrayList.add(new CountryCodeDTO("Virgin Islands, U.S.", "+1340", "VI"));
        }
        // Both branches end with the same field, so the caller gets the shared list whether it was
        // just filled or filled earlier.
        return countryCodeDTOArrayList;
    }
}
