package com.dorrarex.components.urlchecker;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.util.ArrayList;
import java.util.List;

@PublicAPI
@SuppressWarnings("unused")
public enum UrlCategory {
    AdultContent(0),                  //Взрослые сайты 0
    IllegalSoft(1),                   //Нелицензионное ПО 1
    AlcoholTobaccoNarcotics(2),

    Violence(3),                      //Сцены насилия 3
    Profanity(4),                     //Нецензурное состояние 4
    Weapons(5),                       //Оружие 5
    Gambling(6),                      //Азартные игры 6
    ChatsForumsAndIM(7),              //Чаты и форумы 7
    WebMail(8),                       //Бесплатная электронная почта 8
    ShopsAndAuctions(9),              //Интернет-магазины и аукционы 9
    SocialNet(10),                    //Социальные сети 10
    Recruitment(11),                  //Поиск работы 11
    Anonymizers(12),                  //Анонимайзеры 12
    Payments(13),                     //Платежи 13
    CasualGames(14),                  //Простые игры 14
    PaymentSystems(15),               //Платежные системы 15
    Banks(16),                        //Банки 16
    OnlineShopWithOwnPaymentSystem(19), //Online-магазины с собственной платежной системой 19
    Counterfeit(20),                  //Подделывание документов и денег 20
    SoftwareAudioVideo(21),           //Программное обеспечение, аудио- и видеохостинг 21
    GamblingLotteriesSweepstakes(26), //Азартные игры, лотереи, тотализаторы 26
    InternetCommunicationMedia(27),   //Интернет-сообщества,СМИ 27
    ElectronicCommerce(33),           //Электронная коммерция 33
    ComputerGames(34),                //Компьютерные игры 34
    ReligionsAndReligiousAssociations(35),
    //Религии и религиозные объединения 35
    NewsMedia(36),                    //Новостные СМИ 36
    PornoAndErotic(37),               //Порнография и эротика 37
    Nudism(38),                       //Нудизм 38
    Lingerie(39),                     //Белье и купальники 39
    SexEducation(40),                 //Секс-просвещение 40
    Dating18plus(41),                 //Знакомства 18+ 41
    LGBT(42),                         //ЛГБТ люди 42
    SexShops(43),                     //Секс-шопы 43
    Narcotics(44),                    //Наркотические вещества 44
    Alcohol(45),                      //Алкоголь 45
    Tobacco(46),                      //Табак 46
    CultureAndSociety(47),            //Культура и общество 47
    GovernmentPoliticsLaws(48),       //Государство, политика, закон 48
    HomeAndFamily(49),                //Дом и семья 49
    Military(50),                     //Военные виды спорта и бои без правил 50
    RestaurantsCafeFood(51),          //Рестораны, кафе, доставка еды 51
    AstrologyAndEsoterica(52),        //Астрология и эзотерика 52
    Torrents(53),                     //Торренты 53
    FileSharing(54),                  //Обмен файлами 54
    AudioAndVideo(55),                //Аудио и видеохостинг 55
    InformationTechnologies(56),      //Информационные технологии 56
    SearchEnginesAndServices(57),     //Поисковые системы и сервисы 57
    HostingAndDomains(58),            //Хостинг и домены 58
    Ads(59),                          //Рекламные сети и модули 59
    BankSites(60),                    //Банковские сайты 60
    RentRealEstateServices(61),       //Аренда и услуги по недвижимости 61
    /**
     * UrlChecker also sets the Phishing and Malware bits from the native phishing and malware
     * flags.
     */
    Phishing(62),                     // Фишинг 62
    Malware(63);                      // Вредоносное ПО 63

    private final int bit;

    /**
     * bitNumber must stay within 0..63, because Java shifts a long by the count mod 64, so 64
     * would land on bit 0.
     */
    UrlCategory(final int bitNumber) {
        bit = bitNumber;
    }

    /**
     * Returns matches in declaration order and ignores bits that have no constant. Example: mask 5
     * (binary 101) gives AdultContent and AlcoholTobaccoNarcotics.
     */
    public static UrlCategory[] getCategoriesArrayByMask(final long mask) {
        final List<UrlCategory> list = new ArrayList<>();
        for (final UrlCategory category : UrlCategory.values()) {
            if ((category.getMask() & mask) != 0) {
                list.add(category);
            }
        }
        return list.toArray(new UrlCategory[list.size()]);
    }

    public static List<UrlCategory> getCategoriesByMask(final long mask) {
        final List<UrlCategory> list = new ArrayList<>();
        for (final UrlCategory category : UrlCategory.values()) {
            if ((category.getMask() & mask) != 0) {
                list.add(category);
            }
        }
        return list;
    }

    /**
     * Malware (63) yields the sign bit, so its mask is negative as a long; mask tests must use !=
     * 0 rather than > 0.
     */
    public long getMask() {
        return 1L << bit;
    }

    /**
     * Returns the bit position itself, e.g. 13 for Payments, rather than the mask.
     */
    public int getPower() {
        return bit;
    }
}
