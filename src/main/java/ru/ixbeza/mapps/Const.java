package ru.ixbeza.mapps;

/**
 * Holds app-wide constants; the numeric codes below are matched by value across activities, so
 * equal values must keep equal meanings.
 */
public class Const {

    public static final int VERSION_GOOGLE_PLAY = 1;
    /**
     * Only one distribution variant is defined, so CURRENT_VERSION always equals
     * VERSION_GOOGLE_PLAY.
     */
    public static final int CURRENT_VERSION = VERSION_GOOGLE_PLAY;

    // Service
    public static final String SETTINGS = "Settings";

    // Activity
    public static String PARAMETER_ACTIVITY_GAME = "Game";
    public static String PARAMETER_ACTIVITY_USER = "UserApp";
    public static String PARAMETER_ACTIVITY_MODE = "Mode";
    public static String PARAMETER_ACTIVITY_MODE_INFO_APP = "MODE_INFO_APP_ACTIVITY";
    public static int MODE_GAME_ACTIVITY_SHOW = 1;
    public static int MODE_GAME_ACTIVITY_AFTER_GAME = 2;
    /**
     * InfoAppActivity reads its mode with a default of 0, so an intent without the extra matches
     * neither START nor MENU.
     */
    public static int MODE_INFO_APP_ACTIVITY_START = 1;
    public static int MODE_INFO_APP_ACTIVITY_MENU = 2;

    /**
     * StartActivity continues launch only on this result code. It shares a number space with the
     * RETURN_FROM codes below (8 to 12), so values must stay distinct.
     */
    public static final int RETURN_FROM_INFO_APP_ACTIVITY = 8;

    // Модуль сервера
    public static final String MODULE_CODE = "MAPPS";

    public static final int ITEM_MAIN_CAMERA = 1;

    public static final String URL_SERVER_API = "https://api.vendor.example/mapps/";

    // API
    public static final String API_RES_IDGAME = "idgame";
    public static final String API_RES_GAMES = "games";
    public static final String API_RES_RECORDS = "records";
    public static final String API_RES_TARGETS = "targets";
    /**
     * Game and target records both use "id", "create_utc_seconds", "score" and "status". The same
     * key means a different field depending on which object is read.
     */
    public static final String API_RES_GAME_ID = "id";
    public static final String API_RES_GAME_CREATE_UTC = "create_utc_seconds";
    public static final String API_RES_GAME_TIME = "time";
    public static final String API_RES_GAME_SCORE = "score";
    public static final String API_RES_GAME_STATUS = "status";
    public static final String API_RES_TARGET_ID = "id";
    public static final String API_RES_TARGET_IDGAME = "idgame";
    public static final String API_RES_TARGET_IDTYPE = "idtype";
    public static final String API_RES_TARGET_CREATE_UTC = "create_utc_seconds";
    public static final String API_RES_TARGET_SCORE = "score";
    public static final String API_RES_TARGET_STATUS = "status";

    public static final int TARGET_TYPE_LOW = 1;                                                   // Мишень с низкой оценной
    public static final int TARGET_TYPE_MIDDLE = 2;                                                // Мишень со средней оценной
    public static final int TARGET_TYPE_HIGHT = 3;                                                 // Мишень с высокой оценной
    public static final int TARGET_TYPE_BAN = 4;                                                 // Запрещенная мишень

    public static final int SIZE_TARGET = 100;                                                     // Размер мишени

    public static final int DEFAULT_GAME_SPEED_ONE_IN_MS = 10;                                  // Первоначальная скорость в игре. Учетное значение 1

    public static final int SCORE_FOR_TOUCH = 1;                                                   // Очки для плюсовой мишени
    public static final int SCORE_FOR_NOT_TOUCH = -1;                                              // Очки для минусовой мишени
    public static final int SCORE_ADD_MIDDLE = 1;                                                  // Сколько добавляется очков за среднюю оценку
    public static final int SCORE_ADD_HIGH = 2;                                                    // Сколько добавляется очков за высокую оценку
    public static final int SCORE_BAN = -3;                                                        // Сколько вычитается очков за бан

    /**
     * Speed is a delay in ms, so smaller is faster. The game accelerates from 10 ms down to this
     * limit of 1 ms.
     */
    public static final  int MAX_GAME_SPEED_ONE_IN_MS = 1;                                     // Предельное значение скорости. Уменьшаем до этого числа в милиск. Учетное значение 1.

    /**
     * 1000 * 60 = 60000 ms fits in int before widening to long. With a 5000 ms speed-change
     * interval, a game gets 12 accelerations.
     */
    public static final long TIME_AUTOSTOP_GAME = 1000 * 60; //Через минуту после начала игры она завершается автоматически
    public static final long INTERVAL_CHANGE_GAME_SPEED = 5*1000;                                      // Интервал ускорения игры в мс. Учетное значение 5000
    public static final int INTERVAL_NEW_TARGET = 100;                                             // Интервал появления целей
    public static final Long INTERVAL_DRAW = 5L;                                                        // Интервал вызова draw для игры. Учетное значение 5
    public static final long DELAY_SET_COLOR_AFTER_CHANGE_SCORE = 100;
    public static final float ANIMATION_HIGHT_SCORE = 30;                                         // Анимация для score
    public static final long ANIMATION_TIME_SCORE = 500;

    /**
     * Target status sign matters: 0 new, 1 switched off, -1 not switched off. Game status runs 0
     * new, 1 play, 2 complete.
     */
    public static final int STATUS_TARGET_NEW = 0;
    public static final int STATUS_TARGET_OFF = 1;
    public static final int STATUS_TARGET_NOTOFF = -1;
    public static final int STATUS_GAME_NEW = 0;                                                   // Статусы игры
    public static final int STATUS_GAME_PLAY = 1;                                                  // Статусы игры
    public static final int STATUS_GAME_COMPLETE = 2;                                                  // Статусы игры

    //Результат активити
    public static final int RETURN_FROM_RULES_ACTIVITY = 9;
    /**
     * Result codes 9 to 12 must not collide with RETURN_FROM_INFO_APP_ACTIVITY (8).
     */
    public static final int RETURN_FROM_GAME_ACTIVITY = 10;
    public static final int RETURN_FROM_GAMES_ACTIVITY = 11;
    public static final int RETURN_FROM_ARENA_ACTIVITY = 12;

}
