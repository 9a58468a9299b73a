/*
 * Enumerates URL content categories, each constant carrying a numeric category id, and resolves an
 * id back to its constant. The static categoriesById table is indexed by id minus one, so
 * getCategoryById works in constant time but stays correct only while each constant's id matches
 * its slot. Ids with no category sit in the table as null slots. getId goes the other way,
 * returning the id passed to the constructor.
 */
package com.dorrarex.components.urlchecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Constants are grouped in blocks whose group codes share a letter, the block header using digit
 * 0; constants outside those blocks use the code Unknown. Declaration order does not follow ids:
 * Violence (F1, id 4) is declared after Profanity (F2, id 5), and AdultContent has ordinal 0 but
 * id 1, so ordinal() cannot stand in for an id.
 */
@PublicAPI
public enum UrlCategory2 {
    AdultContent("A0", 1), //Adult Content
    PornoAndErotic("A1", 38),
    Nudism("A2", 39),
    Lingerie("A3", 40),
    SexEducation("A4", 41),
    Dating18Plus("A5", 42),
    LGBT("A6", 43),
    SexShops("A7", 44),
    Abortion("A8", 91),

    AlcoholTobaccoNarcotics("D0", 3), //Alcohol Tobacco Narcotics
    Narcotics("D1", 45),
    Alcohol("D2", 46),
    Tobacco("D3", 47),

    CultureAndSociety("C0", 48), //Culture and Society
    ReligionsReligiousAssociations("C1", 36),
    GovernmentPoliticsLaws("C2", 49),
    HomeAndFamily("C3", 50),
    NewsMedia("C4", 37),
    Military("C5", 51),
    Weapons("C6", 6),
    Recruitment("C7", 12),
    RestaurantsCafeFood("C8", 52),
    AstrologyAndEsoterica("C9", 53),

    SoftwareAudioVideo("S0", 22), //Software Audio Video
    Torrents("S1", 54),
    FileSharing("S2", 55),
    AudioAndVideo("S3", 56),

    InformationTechnologies("I0", 57), //Information Technologies
    Anonymizers("I1", 13),
    SearchEnginesAndServices("I2", 58),
    HostingAndDomains("I3", 59),
    Ads("I4", 60),

    ElectronicCommerce("E0", 34), //Electronic Commerce
    ShopsAndAuctions("E1", 10),
    BankSites("E2", 61),
    Payments("E3", 14),

    HateAndDiscrimination("F0", 87), //Aggression, including self-damaging acts
    Profanity("F2", 5),
    Violence("F1", 4),
    ExtremismRacism("F3", 88),
    SelfDamage("F4", 65),

    InternetCommunicationMedia("M0", 28), //Internet Communication Media
    WebBasedEMail("M1", 9),
    SocialNets("M2", 11),
    ChatsForumsAndIM("M3", 8),
    Blogs("M4", 66),
    DatingSites("M5", 67),

    Education("K0", 68), //Education
    SchoolsUniversities("K1", 69),
    BooksAndWriting("K2", 70),
    EducationPortalsKnowledgeBases("K3", 71),

    HobbyAndEntertainment("H0", 72), //Hobby and Entertainment
    Games("H1", 35),
    FishingHunting("H2", 73),
    TravelTrips("H3", 74),
    TVAndRadio("H4", 75),
    PetsAnimals("H5", 76),
    Humor("H6", 77),
    Music("H7", 78),

    HealthAndBeauty("B0", 79), //Health and Beauty
    SportAndSportGames("B1", 80),
    Health("B2", 81),
    FashionStyle("B3", 82),
    MedicalPharmacy("B4", 83),

    /**
     * Gambling (G0, id 27) and Gambling2 (Unknown, id 7) are separate constants, so looking up
     * either id returns a different constant.
     */
    Gambling("G0", 27), //Gambling
    Lotteries("G1", 84),
    CasinoCardGames("G2", 85),
    Betting("G3", 86),

    Miscellaneous("X0", 89), //Miscellaneous
    Anorexia("X1", 90),
    KidsInternet("X2", 92),
    RentRealEstateServices("X3", 62),

    IllegalSoftware("Unknown", 2), //Other ...

    CasualGames("Unknown", 15),

    Gambling2("Unknown", 7),

    Phishing("Unknown", 63),
    Malware("Unknown", 64),

    PaymentSystems("Unknown", 16),
    OnlineShopWithOwnPaymentSystem("Unknown", 20),
    Counterfeit("Unknown", 21),
    Banks("Unknown", 17),

    //UFOPages With adware:
    UFOAdware("Unknown", 113),
    //UFOPages Other:
    UFOOther("Unknown", 114),
    //UFOPages Has AV-detects:
    FOHasAVDetect("Unknown", 117),

    DomainMayContainPhishingPaths("Unknown", 139),
    DomainMayContainMalwarePaths("Unknown", 140);

    /**
     * Lookup table where position id - 1 holds the constant with that id; gaps in the id range,
     * such as 18, 19 and 93 to 112, are null. Its length, 140, equals the highest id, so a new
     * constant with a larger id needs the table extended up to that id, otherwise getCategoryById
     * returns null for it.
     */
    private static final UrlCategory2[] categoriesById = new UrlCategory2[] {
            AdultContent, // 1
            IllegalSoftware, //2
            AlcoholTobaccoNarcotics, //3
            Violence, //4
            Profanity, //5
            Weapons, //6
            Gambling2, //7
            ChatsForumsAndIM, //8
            WebBasedEMail, //9
            ShopsAndAuctions, //10
            SocialNets, //11
            Recruitment, //12
            Anonymizers, //13
            Payments, //14
            CasualGames, //15
            PaymentSystems, //16
            Banks, //17
            null, //18
            null, //19
            OnlineShopWithOwnPaymentSystem, //20
            Counterfeit,//21
            SoftwareAudioVideo, //22
            null, //23
            null, //24
            null, //25
            null, //26
            Gambling, //27
            InternetCommunicationMedia, //28
            null, //29
            null, //30
            null, //31
            null, //32
            null, //33
            ElectronicCommerce, //34
            Games, //35
            ReligionsReligiousAssociations, //36
            NewsMedia, //37
            PornoAndErotic, //38
            Nudism, //39
            Lingerie, //40
            SexEducation, //41
            Dating18Plus, //42
            LGBT, //43
            SexShops, //44
            Narcotics, //45
            Alcohol, //46
            Tobacco, //47
            CultureAndSociety, //48
            GovernmentPoliticsLaws, //49
            HomeAndFamily, //50
            Military, //51
            RestaurantsCafeFood, //52
            AstrologyAndEsoterica, //53
            Torrents, //54
            FileSharing, //55
            AudioAndVideo, //56
            InformationTechnologies, //57
            SearchEnginesAndServices, //58
            HostingAndDomains, //59
            Ads, //60
            BankSites, //61
            RentRealEstateServices, //62
            Phishing, //63
            Malware, //64
            SelfDamage, //65
            Blogs, //66
            DatingSites, //67
            Education, //68
            SchoolsUniversities, //69
            BooksAndWriting, //70
            EducationPortalsKnowledgeBases, //71
            HobbyAndEntertainment, //72
            FishingHunting, //73
            TravelTrips, //74
            TVAndRadio, //75
            PetsAnimals, //76
            Humor, //77
            Music, //78
            HealthAndBeauty, //79
            SportAndSportGames, //80
            Health,//81
            FashionStyle, //82
            MedicalPharmacy, //83
            Lotteries, //84
            CasinoCardGames, //85
            Betting, //86
            HateAndDiscrimination, //87
            ExtremismRacism, //88
            Miscellaneous, //89
            Anorexia, //90
            Abortion, //91
            KidsInternet, //92

            null, //93
            null, //94
            null, //95
            null, //96
            null, //97
            null, //98
            null, //99
            null, //100
            null, //101
            null, //102
            null, //103
            null, //104
            null, //105
            null, //106
            null, //107
            null, //108
            null, //109
            null, //110
            null, //111
            null, //112


            UFOAdware, //113
            UFOOther, //114
            null, //115
            null, //116
            FOHasAVDetect, //117
            null, //118
            null, //119
            null, //120
            null, //121
            null, //122
            null, //123
            null, //124
            null, //125
            null, //126
            null, //127
            null, //128
            null, //129
            null, //130
            null, //131
            null, //132
            null, //133
            null, //134
            null, //135
            null, //136
            null, //137
            null, //138
            DomainMayContainPhishingPaths, //139
            DomainMayContainMalwarePaths //140
    };

    /**
     * Numeric id used both by getId and as the key into categoriesById.
     */
    private final int categoryId;

    /**
     * Stores the id; categoriesById is written separately, so the constructor arguments and the
     * table must be kept in step by hand.
     */
    UrlCategory2(String groupCode, int id) {
        this.categoryId = id;
    }

    /**
     * Returns the constant for an id, or null when the id is out of range or falls on an unused
     * slot. For example 35 passes the range check and reads categoriesById[34], which is Games; 18
     * reads a null slot; 0 and 141 fail the range check.
     */
    public static UrlCategory2 getCategoryById(int id) {
        // Ids start at 1, so 0 and negatives are rejected; the upper bound is inclusive because
        // slot length - 1 holds id length.
        if (id > 0 && id <= categoriesById.length) {
            return categoriesById[id - 1];
        } else {
            return null;
        }
    }

    /**
     * Returns the id given at construction; getCategoryById(c.getId()) gives back c as long as c
     * sits in its slot of categoriesById.
     */
    public int getId() {
        return this.categoryId;
    }
}
