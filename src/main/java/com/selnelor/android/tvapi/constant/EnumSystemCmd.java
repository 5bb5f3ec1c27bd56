/*
 * Declares the integer command codes for a set of operations on system, picture, audio, CEC, 3D,
 * PC-setting, channel, source, extra and factory functions, plus service and customer init/deinit
 * codes. Each group has its own range, marked by the top hex digit of a 16-bit value: 0x0, 0x1,
 * 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8, 0x9 and 0xF. Within a group, standard codes count up from the
 * group start (for example 0x1000 for picture), and a CUSTOMER_BASE sits 0x800 above that start.
 * The class holds only compile-time constants and no state, so callers just pass these values
 * along. Because of that, Java copies each value into the code that uses it, and changing a number
 * means recompiling every user.
 */
package com.selnelor.android.tvapi.constant;

/**
 * Abstract with no declared constructor, so it cannot be instantiated directly, though a subclass
 * can be, and the constants can also be reached through a subclass name. Every member is public
 * static final int, and no two constants in the class share a value; keep any new code distinct,
 * or two commands become indistinguishable to whoever receives them.
 */
abstract public class EnumSystemCmd {

	/**
	 * The service pair takes the two lowest values, 0x0000 and 0x0001. Unlike the named groups
	 * below, this range has no CUSTOMER_BASE.
	 */
	public static final int CMD_SERVICE_INIT = 0x0000;
	public static final int CMD_SERVICE_DEINIT = 0x0001;

	/******************************Service Interface*******************************/
	public static final int CMD_CUSTOMER_INIT = 0x0010;
	public static final int CMD_CUSTOMER_DEINIT = 0x0011;
	
	/********************************System Interface********************************/
	public static final int CMD_SYSTEM_CUSTOMER_BASE = 0x8800;
	/**
	 * 0x8000 is the first code of the system range. The narrower restore codes for picture, audio
	 * and system are separate values at 0x801D to 0x801F.
	 */
	public static final int CMD_SYSTEM_RESTOREDEFAULT  = 0x8000;
	/**
	 * From here most features come as a set/get pair on adjacent values, with the setter on the
	 * lower one: blue screen is 0x8001/0x8002 and power-on panel is 0x8006/0x8007.
	 */
	public static final int CMD_SYSTEM_SETSCREENBLUE = 0x8001;
    public static final int CMD_SYSTEM_GETSCREENBLUE = 0x8002;
    public static final int CMD_SYSTEM_SHUTDOWN = 0x8003;
	public static final int CMD_SYSTEM_SUSPEND = 0x8004;
    public static final int CMD_SYSTEM_RESUME = 0x8005;
    public static final int CMD_SYSTEM_SETPOWERONPANEL = 0x8006;
    public static final int CMD_SYSTEM_GETPOWERONPANEL = 0x8007;
    /**
     * The getter is declared first, but by value the setter is 0x8008 and the getter 0x8009. The
     * value, not the declaration order, is what identifies a command.
     */
    public static final int CMD_SYSTEM_GETLSADCKEY = 0x8009;
    public static final int CMD_SYSTEM_SETLSADCKEY = 0x8008;
    public static final int CMD_SYSTEM_GETBOOTVERSION = 0x800A;
    public static final int CMD_SYSTEM_SETPANELFIXOUTRATE = 0x800B;
    public static final int CMD_SYSTEM_SETRESUMETIMER = 0x800C;
    /**
     * The same holds here: set is 0x800D and get is 0x800E, even though the getter is written
     * first.
     */
    public static final int CMD_SYSTEM_GETHDMIEDIDTYPE = 0x800E;
    public static final int CMD_SYSTEM_SETHDMIEDIDTYPE = 0x800D;
    public static final int CMD_SYSTEM_SETCOUNTRY = 0x800F;
    public static final int CMD_SYSTEM_GETCOUNTRY = 0x8010;
    /**
     * GETWAKEUP (0x8011) and GETWAKEUPENABLE (0x8026) are two different codes. Do not merge them
     * because their names are alike.
     */
    public static final int CMD_SYSTEM_GETWAKEUP = 0x8011;
    public static final int CMD_SYSTEM_GETCURRENTLOCK = 0x8012;
    public static final int CMD_SYSTEM_SETLOCKENABLE = 0x8013;
    public static final int CMD_SYSTEM_GETLOCKENABLE = 0x8014;
    /**
     * The lock block runs from 0x8012 to 0x801C. GETCURRENTLOCK (0x8012) stands alone, and set/get
     * pairs follow from 0x8013.
     */
    public static final int CMD_SYSTEM_SETLOCKPWD = 0x8015;
    public static final int CMD_SYSTEM_GETLOCKPWD = 0x8016;
    public static final int CMD_SYSTEM_SETLOCKSRCENABLE = 0x8017;
    public static final int CMD_SYSTEM_GETLOCKSRCENABLE = 0x8018;
    public static final int CMD_SYSTEM_SETLOCKPARENT = 0x8019;
    public static final int CMD_SYSTEM_GETLOCKPARENT = 0x801A;
    public static final int CMD_SYSTEM_SETLOCKPARENTUNRATING = 0x801B;
    public static final int CMD_SYSTEM_GETLOCKPARENTUNRATING = 0x801C;
    public static final int CMD_SYSTEM_RESTOREPIC = 0x801D;
    public static final int CMD_SYSTEM_RESTOREAUD = 0x801E;
    public static final int CMD_SYSTEM_RESTORESYS = 0x801F;
    /**
     * The EEPROM pair is 0x8020 for set and 0x8021 for get.
     */
    public static final int CMD_SYSTEM_SETEEPROMDATA = 0x8020;
    public static final int CMD_SYSTEM_GETEEPROMDATA = 0x8021;
    /**
     * The getter is declared first, but by value set is 0x8022 and get is 0x8023.
     */
    public static final int CMD_SYSTEM_GETAPSTANDBY = 0x8023;
    public static final int CMD_SYSTEM_SETAPSTANDBY = 0x8022;
    /**
     * GETCHIPCAP (0x8025) and SETPRINTLEVEL (0x8024) are neighbours by value but not a pair. Each
     * has no counterpart in this class.
     */
    public static final int CMD_SYSTEM_GETCHIPCAP = 0x8025;
    public static final int CMD_SYSTEM_SETPRINTLEVEL = 0x8024;
    /**
     * Here the getter (0x8026) is below the setter (0x8027), the reverse of the usual order.
     * Whether a value is odd or even does not tell you its direction anywhere in the system range.
     */
    public static final int CMD_SYSTEM_SETWAKEUPENABLE = 0x8027;
    public static final int CMD_SYSTEM_GETWAKEUPENABLE = 0x8026;
    /**
     * 0x8028 is the highest standard system code, so 0x8029 is the next free value below the
     * 0x8800 customer base.
     */
    public static final int CMD_SYSTEM_SETNOSIGNALSUSPEND = 0x8028;


	/*********************************Picture Interface*****************************/
	public static final int CMD_PICTURE_CUSTOMER_BASE = 0x1800;
	/**
	 * From 0x1000 to 0x1021, pairs alternate with the setter on the even value, e.g. brightness
	 * 0x1002/0x1003 and hue 0x100A/0x100B.
	 */
	public static final int CMD_PICTURE_SETPICTUREMODE =  0x1000;
	public static final int CMD_PICTURE_GETPICTUREMODE = 0x1001;
    public static final int CMD_PICTURE_SETBRIGHTNESS = 0x1002;
    public static final int CMD_PICTURE_GETBRIGHTNESS = 0x1003;
    public static final int CMD_PICTURE_SETCONTRAST = 0x1004;
    public static final int CMD_PICTURE_GETCONTRAST = 0x1005;
    public static final int CMD_PICTURE_SETSATURATION = 0x1006;
    public static final int CMD_PICTURE_GETSATURATION = 0x1007;
    public static final int CMD_PICTURE_SETSHARPNESS = 0x1008;
    public static final int CMD_PICTURE_GETSHARPNESS = 0x1009;
    public static final int CMD_PICTURE_SETHUE = 0x100A;
    public static final int CMD_PICTURE_GETHUE = 0x100B;
    public static final int CMD_PICTURE_SETBACKLIGHT = 0x100C;
    public static final int CMD_PICTURE_GETBACKLIGHT = 0x100D;
    public static final int CMD_PICTURE_SETBACKLIGHTENABLE = 0x100E;
    public static final int CMD_PICTURE_GETBACKLIGHTENABLE = 0x100F;
    public static final int CMD_PICTURE_SETCOLORTEMP = 0x1010;
    public static final int CMD_PICTURE_GETCOLORTEMP = 0x1011;
    public static final int CMD_PICTURE_SETCOLORTEMPDATA = 0x1012;
    public static final int CMD_PICTURE_GETCOLORTEMPDATA = 0x1013;
    public static final int CMD_PICTURE_SETCOLORSYSTEM = 0x1014;
    public static final int CMD_PICTURE_GETCOLORSYSTEM = 0x1015;
    public static final int CMD_PICTURE_SETCOLORGAIN = 0x1016;
    public static final int CMD_PICTURE_GETCOLORGAIN = 0x1017;
    public static final int CMD_PICTURE_SETFILMMODE = 0x1018;
    public static final int CMD_PICTURE_GETFILMMODE = 0x1019;
    public static final int CMD_PICTURE_SETDEBLOCKING = 0x101A;
    public static final int CMD_PICTURE_GETDEBLOCKING = 0x101B;
    public static final int CMD_PICTURE_SETDERINGING = 0x101C;
    public static final int CMD_PICTURE_GETDERINGING = 0x101D;
    public static final int CMD_PICTURE_SETFLESHTONE = 0x101E;
    public static final int CMD_PICTURE_GETFLESHTONE = 0x101F;
    public static final int CMD_PICTURE_SETNR = 0x1020;
    public static final int CMD_PICTURE_GETNR = 0x1021;
    /**
     * 0x1022 and 0x1023 are not declared. The MEMC level pair resumes at 0x1024/0x1025, and
     * setters stay even.
     */
    public static final int CMD_PICTURE_SETMEMCLEVEL = 0x1024;
    public static final int CMD_PICTURE_GETMEMCLEVEL = 0x1025;
    public static final int CMD_PICTURE_SETDCIENABLE = 0x1026;
    public static final int CMD_PICTURE_GETDCIENABLE = 0x1027;
    public static final int CMD_PICTURE_SETDYNAMICBLENABLE = 0x1028;
    public static final int CMD_PICTURE_GETDYNAMICBLENABLE = 0x1029;
    public static final int CMD_PICTURE_SETBLEXTENDENABLE = 0x102A;
    public static final int CMD_PICTURE_GETBLEXTENDENABLE = 0x102B;
    /**
     * Overscan (0x102E/0x102F) is declared before demo mode (0x102C/0x102D), so source order here
     * does not follow value order.
     */
    public static final int CMD_PICTURE_SETOVERSCANENABLE = 0x102E;
    public static final int CMD_PICTURE_GETOVERSCANENABLE = 0x102F;
    public static final int CMD_PICTURE_SETDEMOMODE = 0x102C;
    public static final int CMD_PICTURE_GETDEMOMODE = 0x102D;
    public static final int CMD_PICTURE_SETGAMEMODEENABLE = 0x1030;
    public static final int CMD_PICTURE_GETGAMEMODEENABLE = 0x1031;
    public static final int CMD_PICTURE_SETPCMODE = 0x1032;
    public static final int CMD_PICTURE_GETPCMODE = 0x1033;
    public static final int CMD_PICTURE_SETASPECT = 0x1034;
    public static final int CMD_PICTURE_GETASPECT = 0x1035;
    /**
     * GETAVAILASPECT (0x1036) has no setter, so the following pairs shift parity: freeze is set
     * 0x1037 and get 0x1038, with the setter now odd.
     */
    public static final int CMD_PICTURE_GETAVAILASPECT = 0x1036;
    public static final int CMD_PICTURE_SETFREEZE = 0x1037;
    public static final int CMD_PICTURE_GETFREEZE = 0x1038;
    public static final int CMD_PICTURE_SETHDMICOLORRANGE = 0x1039;
    public static final int CMD_PICTURE_GETHDMICOLORRANGE = 0x103A;
    /**
     * Four read-only codes take 0x103B to 0x103E. Pairs resume at the matrix backlight pair
     * 0x103F/0x1040, with the setter still odd.
     */
    public static final int CMD_PICTURE_GETLSADCCHANNELVALUE = 0x103B;
    public static final int CMD_PICTURE_GETBRIGHTNESSHISTOGRAM = 0x103C;
    public static final int CMD_PICTURE_GETPIXNUMDISTR = 0x103D;
    public static final int CMD_PICTURE_GETAVRBRIGHTNESS = 0x103E;
    public static final int CMD_PICTURE_SETMATRIXBACKLIGHT = 0x103F;
    public static final int CMD_PICTURE_GETMATRIXBACKLIGHT = 0x1040;
    public static final int CMD_PICTURE_SETSRLEVEL = 0x1041;
    public static final int CMD_PICTURE_GETSRLEVEL = 0x1042;
    public static final int CMD_PICTURE_SETSCOPE = 0x1043;
    public static final int CMD_PICTURE_GETSCOPE = 0x1044;
    public static final int CMD_PICTURE_SETHDRFIXMODE = 0x1045;
    public static final int CMD_PICTURE_GETHDRFIXMODE = 0x1046;
    /**
     * The HDR enable pair (0x1049/0x104A) is declared before the HDR info and type getters
     * (0x1047/0x1048), which fill the values just below it.
     */
    public static final int CMD_PICTURE_SETHDRENABLE = 0x1049;
    public static final int CMD_PICTURE_GETHDRENABLE = 0x104A;
    public static final int CMD_PICTURE_GETHDRINFO = 0x1047;
    public static final int CMD_PICTURE_GETHDRTYPE = 0x1048;
    /**
     * The capture and pixel-picture codes (0x104B to 0x104D) are setters with no getter declared
     * here.
     */
    public static final int CMD_PICTURE_SETCAPTUREEN = 0x104B;
    public static final int CMD_PICTURE_SETCAPTURE = 0x104C;
    public static final int CMD_PICTURE_SETPIXELPICTURE = 0x104D;
    /**
     * The getter is declared first, and the value order is reversed too: set is 0x104E and get is
     * 0x104F.
     */
    public static final int CMD_PICTURE_GETPQMODULE = 0x104F;
    public static final int CMD_PICTURE_SETPQMODULE = 0x104E;
    public static final int CMD_PICTURE_GETREALCLRSYS = 0x1050;
    public static final int CMD_PICTURE_GETDIMSTRENGTHINFO = 0x1051;
    public static final int CMD_PICTURE_SETDIMSTRENGTHLEVEL = 0x1052;
    public static final int CMD_PICTURE_GETDIMSTRENGTHLEVEL = 0x1053;
    public static final int CMD_PICTURE_SETLOCALDIMMINGENABLE = 0x1054;
    public static final int CMD_PICTURE_GETLOCALDIMMINGENABLE = 0x1055;
    public static final int CMD_PICTURE_SETLOCALDIMMINGDEMOMODE = 0x1056;
    public static final int CMD_PICTURE_GETLOCALDIMMINGDEMOMODE = 0x1057;
    /**
     * 0x1058 (local dimming data), 0x1059 (input CSC type) and 0x105A (pixel RGB info) are single
     * codes with no counterpart. The MEMC delay pair then resumes at 0x105B/0x105C.
     */
    public static final int CMD_PICTURE_GETLOCALDIMMINGDATA = 0x1058;
    public static final int CMD_PICTURE_SETINPUTCSCTYPE = 0x1059;
    public static final int CMD_PICTURE_GETPIXELRGBINFO = 0x105A;
    public static final int CMD_PICTURE_SETMEMCDELAY = 0x105B;
    public static final int CMD_PICTURE_GETMEMCDELAY = 0x105C;
    public static final int CMD_PICTURE_SETAMBILIGHT = 0x105D;
    public static final int CMD_PICTURE_GETAMBILIGHT = 0x105E;
    /**
     * From here the values are declared out of order: 0x1060, 0x105F, 0x1062, 0x1063, then 0x1061.
     * Together they fill 0x105F to 0x1063 with no gaps and no repeats.
     */
    public static final int CMD_PICTURE_SETDISPLAYOFFSET = 0x1060; 
    public static final int CMD_PICTURE_GETREGIONAVRRGB= 0x105F;
    public static final int CMD_PICTURE_SETWSSENABLE= 0x1062;
    public static final int CMD_PICTURE_GETWSSENABLE= 0x1063;
    public static final int CMD_PICTURE_GETMICRODIMDATA= 0x1061;
    /**
     * The europe ambilight pair is 0x1064/0x1065, and the matching region-average getter is a
     * single code at 0x1066.
     */
    public static final int CMD_PICTURE_SETEUROPEAMBILIGHT= 0x1064;
    public static final int CMD_PICTURE_GETEUROPEAMBILIGHT= 0x1065;
    public static final int CMD_PICTURE_GETEUROPEREGIONAVRRGB= 0x1066;
    /**
     * The getter is declared first, but by value set is 0x1067 and get is 0x1068. 0x1068 is the
     * highest standard picture code, well below the 0x1800 customer base.
     */
    public static final int CMD_PICTURE_GETODENABLE= 0x1068;
    public static final int CMD_PICTURE_SETODENABLE= 0x1067;
    

	/******************************Audio Interface**********************************/
	public static final int CMD_AUDIO_CUSTOMER_BASE = 0x2800;
	/**
	 * From 0x2000 to 0x200F, pairs have the setter on the even value, e.g. volume 0x2006/0x2007
	 * and mute 0x200E/0x200F.
	 */
	public static final int CMD_AUDIO_SETSOUNDMODE = 0x2000;
    public static final int CMD_AUDIO_GETSOUNDMODE = 0x2001;
    public static final int CMD_AUDIO_SETHANGMODE = 0x2002;
    public static final int CMD_AUDIO_GETHANGMODE = 0x2003;
    public static final int CMD_AUDIO_SETINPUTVOLUME = 0x2004;
    public static final int CMD_AUDIO_GETINPUTVOLUME = 0x2005;
    public static final int CMD_AUDIO_SETVOLUME = 0x2006;
    public static final int CMD_AUDIO_GETVOLUME = 0x2007;
    public static final int CMD_AUDIO_SETSTEREOMODE = 0x2008;
    public static final int CMD_AUDIO_GETSTEREOMODE = 0x2009;
    public static final int CMD_AUDIO_SETAVSYNC = 0x200A;
    public static final int CMD_AUDIO_GETAVSYNC = 0x200B;
    public static final int CMD_AUDIO_SETSPEAKEROUTPUT = 0x200C;
    public static final int CMD_AUDIO_GETSPEAKEROUTPUT = 0x200D;
    public static final int CMD_AUDIO_SETMUTE = 0x200E;
    public static final int CMD_AUDIO_GETMUTE = 0x200F;
    /**
     * 0x2010 and 0x2011 are not declared between mute (0x200F) and the SPDIF enable pair
     * (0x2012/0x2013).
     */
    public static final int CMD_AUDIO_SETSPDIFENABLE = 0x2012;
    public static final int CMD_AUDIO_GETSPDIFENABLE = 0x2013;
    public static final int CMD_AUDIO_SETSPDIFMODE = 0x2014;
    public static final int CMD_AUDIO_GETSPDIFMODE = 0x2015;
    public static final int CMD_AUDIO_SETDOLBYMODE = 0x2016;
    public static final int CMD_AUDIO_GETDOLBYMODE = 0x2017;
    public static final int CMD_AUDIO_SETARCMODE = 0x2018;
    public static final int CMD_AUDIO_GETARCMODE = 0x2019;
    /**
     * GETARCSUPPORTED (0x201A) is read-only, so the ARC enable pair that follows has the setter on
     * the odd value: 0x201B/0x201C.
     */
    public static final int CMD_AUDIO_GETARCSUPPORTED = 0x201A;
    public static final int CMD_AUDIO_SETARCENABLE = 0x201B;
    public static final int CMD_AUDIO_GETARCENABLE = 0x201C;
    /**
     * SETARCVOLUME (0x201D) has no getter. That shifts parity back, so the subwoofer pairs from
     * 0x201E again have the setter on the even value.
     */
    public static final int CMD_AUDIO_SETARCVOLUME = 0x201D;
    public static final int CMD_AUDIO_SETSUBWOOFERENABLE = 0x201E;
    public static final int CMD_AUDIO_GETSUBWOOFERENABLE = 0x201F;
    public static final int CMD_AUDIO_SETSUBWOOFERVOL = 0x2020;
    public static final int CMD_AUDIO_GETSUBWOOFERVOL = 0x2021;
    public static final int CMD_AUDIO_SETPRESCALE = 0x2022;
    public static final int CMD_AUDIO_GETPRESCALE = 0x2023;
    public static final int CMD_AUDIO_SETAMPMUTE = 0x2024;
    public static final int CMD_AUDIO_GETAMPMUTE = 0x2025;
    public static final int CMD_AUDIO_SETEFFECTPARAMETER = 0x2026;
    public static final int CMD_AUDIO_GETEFFECTPARAMETER = 0x2027;
    public static final int CMD_AUDIO_SETADVANCEDEFFECTPARAMETER = 0x2028;
    public static final int CMD_AUDIO_GETADVANCEDEFFECTPARAMETER = 0x2029;
    public static final int CMD_AUDIO_SETAUDIODEV = 0x202A;
    public static final int CMD_AUDIO_GETAUDIODEV = 0x202B;
    public static final int CMD_AUDIO_SETAVCATTR = 0x202C;
    public static final int CMD_AUDIO_GETAVCATTR = 0x202D;
    /**
     * Three single codes, 0x202E to 0x2030, cover the default attributes, creation and
     * destruction. The enable, weight, mute, balance and volume pairs that follow start at 0x2031,
     * with the setter on the odd value.
     */
    public static final int CMD_AUDIO_GETDEFAULTCASTATTR = 0x202E;
    public static final int CMD_AUDIO_CREATECAST = 0x202F;
    public static final int CMD_AUDIO_DESTROYCAST = 0x2030;
    public static final int CMD_AUDIO_SETCASTENABLE = 0x2031;
    public static final int CMD_AUDIO_GETCASTENABLE = 0x2032;
    public static final int CMD_AUDIO_SETCASTABSWEIGHT = 0x2033;
    public static final int CMD_AUDIO_GETCASTABSWEIGHT = 0x2034;
    public static final int CMD_AUDIO_SETCASTMUTE = 0x2035;
    public static final int CMD_AUDIO_GETCASTMUTE = 0x2036;
    public static final int CMD_AUDIO_SETALLCASTMUTE = 0x2037;
    public static final int CMD_AUDIO_GETALLCASTMUTE = 0x2038;
    public static final int CMD_AUDIO_SETCASTBALANCE = 0x2039;
    public static final int CMD_AUDIO_GETCASTBALANCE = 0x203A;
    public static final int CMD_AUDIO_SETCASTPRECIVOLUME = 0x203B;
    public static final int CMD_AUDIO_GETCASTPRECIVOLUME = 0x203C;
    /**
     * Three read-only track codes, 0x203D to 0x203F, close the audio range. 0x203F is its highest
     * standard code.
     */
    public static final int CMD_AUDIO_GETTRACKINFO = 0x203D;
    public static final int CMD_AUDIO_GETTRACKATTR = 0x203E;
    public static final int CMD_AUDIO_GETTRACKPRESCALE = 0x203F;
    
    /*********************************CEC Interface*****************************/
	public static final int CMD_CEC_CUSTOMER_BASE = 0x5800;
	/**
	 * In this range the getter comes first: get UI status is 0x5000 and set is 0x5001.
	 */
	public static final int CMD_CEC_GETUISTATUS = 0x5000;
	public static final int CMD_CEC_SETUISTATUS = 0x5001;
    /**
     * The remaining CEC codes, 0x5002 to 0x5009, are single commands with no set/get partner.
     */
    public static final int CMD_CEC_SETUICOMMAND = 0x5002;
    public static final int CMD_CEC_DEBUG = 0x5003;
    public static final int CMD_CEC_GETDEVLIST = 0x5004;
    public static final int CMD_CEC_REQUESTMENU = 0x5005;
    public static final int CMD_CEC_SELECTDEVICE = 0x5006;
    public static final int CMD_CEC_SETMENULAG = 0x5007;
    public static final int CMD_CEC_BROADVENDORID = 0x5008;
    public static final int CMD_CEC_SENDCECCMD = 0x5009;
    
    
    /*********************************3D Interface*****************************/
	public static final int CMD_3D_CUSTOMER_BASE = 0x3800;
	/**
	 * Pairs run from 0x3000 to 0x3009 with the setter on the even value: mode, left/right switch,
	 * depth, view and 3D-to-2D.
	 */
	public static final int CMD_3D_SET3DMODE = 0x3000;
    public static final int CMD_3D_GET3DMODE = 0x3001;
    public static final int CMD_3D_SETSWITCHLR = 0x3002;
    public static final int CMD_3D_GETSWITCHLR = 0x3003;
    public static final int CMD_3D_SETDEPTH = 0x3004;
    public static final int CMD_3D_GETDEPTH = 0x3005;
    public static final int CMD_3D_SETVIEW = 0x3006;
    public static final int CMD_3D_GETVIEW = 0x3007;
    public static final int CMD_3D_SET3DTO2D = 0x3008;
    public static final int CMD_3D_GET3DTO2D = 0x3009;
    /**
     * GET3DSTATUS (0x300A) is read-only and the highest standard 3D code.
     */
    public static final int CMD_3D_GET3DSTATUS = 0x300A;
    
    /*********************************Pc Setting Interface*****************************/
	public static final int CMD_PCSETTING_CUSTOMER_BASE = 0x4800;
	/**
	 * Auto adjust takes 0x4000 alone, so the position, clock and phase pairs start at 0x4001 with
	 * the setter on the odd value, ending at 0x4008.
	 */
	public static final int CMD_PCSETTING_PCAUTOADJUST = 0x4000;
    public static final int CMD_PCSETTING_SETHPOSITION = 0x4001;
    public static final int CMD_PCSETTING_GETHPOSITION = 0x4002;
    public static final int CMD_PCSETTING_SETVPOSITION = 0x4003;
    public static final int CMD_PCSETTING_GETVPOSITION = 0x4004;
    public static final int CMD_PCSETTING_SETCLOCK = 0x4005;
    public static final int CMD_PCSETTING_GETCLOCK = 0x4006;
    public static final int CMD_PCSETTING_SETPHASE = 0x4007;
    public static final int CMD_PCSETTING_GETPHASE = 0x4008;
    
    /*********************************Channel Interface*****************************/
	public static final int CMD_CHANNEL_CUSTOMER_BASE = 0x6800;
	/**
	 * The two tuner frequency limits are read-only codes at 0x6000 (max) and 0x6001 (min).
	 */
	public static final int CMD_CHANNEL_GETMAXTUNERFREQ = 0x6000;
    public static final int CMD_CHANNEL_GETMINTUNERFREQ = 0x6001;
    /**
     * The scan-control commands are single codes from 0x6002 to 0x600C. The AFT pair follows at
     * 0x600D/0x600E.
     */
    public static final int CMD_CHANNEL_AUTOSCANBYFULLBAND = 0x6002;
    public static final int CMD_CHANNEL_AUTOSCANBYSPECIFEDBAND = 0x6003;
    public static final int CMD_CHANNEL_MANUALSCANBYSPECIFEDBAND = 0x6004;
    public static final int CMD_CHANNEL_MANUALSCANBYFULLBAND = 0x6005;
    public static final int CMD_CHANNEL_PAUSESCAN = 0x6006;
    public static final int CMD_CHANNEL_RESUMESCAN = 0x6007;
    public static final int CMD_CHANNEL_GETSCANSTATUS = 0x6008;
    public static final int CMD_CHANNEL_GETCURRENTFREQ = 0x6009;
    public static final int CMD_CHANNEL_ENDMANNUALSCAN = 0x600A;
    public static final int CMD_CHANNEL_EXITSCAN = 0x600B;
    public static final int CMD_CHANNEL_FINETUNE = 0x600C;
    public static final int CMD_CHANNEL_SETAFT = 0x600D;
    public static final int CMD_CHANNEL_GETAFT = 0x600E;
    /**
     * GETPROGLIST is 0x600F. The next three values, 0x6010 to 0x6012, are declared further down
     * rather than here.
     */
    public static final int CMD_CHANNEL_GETPROGLIST = 0x600F;
    /**
     * The switch-mode pair is 0x6013/0x6014, with the setter on the odd value.
     */
    public static final int CMD_CHANNEL_SETCHNSWITCHMODE = 0x6013;
    public static final int CMD_CHANNEL_GETCHNSWITCHMODE = 0x6014;
    /**
     * Program selection and navigation are single codes from 0x6015 to 0x6019. Color and audio
     * system pairs then resume at 0x601A with the setter even.
     */
    public static final int CMD_CHANNEL_SELECTPROG = 0x6015;
    public static final int CMD_CHANNEL_SELECTPROGDEFAULT = 0x6016;
    public static final int CMD_CHANNEL_PROGRETURN = 0x6017;
    public static final int CMD_CHANNEL_PROGUP = 0x6018;
    public static final int CMD_CHANNEL_PROGDOWN = 0x6019;
    public static final int CMD_CHANNEL_SETCOLORSYSTEM = 0x601A;
    public static final int CMD_CHANNEL_GETCOLORSYSTEM = 0x601B;
    public static final int CMD_CHANNEL_SETAUDIOSYSTEM = 0x601C;
    public static final int CMD_CHANNEL_GETAUDIOSYSTEM = 0x601D;
    public static final int CMD_CHANNEL_SETMTSMODE = 0x601E;
    public static final int CMD_CHANNEL_GETMTSMODE = 0x601F;
    public static final int CMD_CHANNEL_GETMTSMODELIST = 0x6020;
    public static final int CMD_CHANNEL_SETFREQ = 0x6021;
    public static final int CMD_CHANNEL_GETCURBAND = 0x6022;
    public static final int CMD_CHANNEL_SETVOLOFFSET = 0x6023;
    public static final int CMD_CHANNEL_GETVOLOFFSET = 0x6024;
    /**
     * The list-editing commands from 0x6025 to 0x602C are mostly single codes. Only lock has a
     * set/get pair (0x6028/0x6029).
     */
    public static final int CMD_CHANNEL_FAVORITE = 0x6025;
    public static final int CMD_CHANNEL_DELETE = 0x6026;
    public static final int CMD_CHANNEL_SKIP = 0x6027;
    public static final int CMD_CHANNEL_SETLOCK = 0x6028;
    public static final int CMD_CHANNEL_GETLOCK = 0x6029;
    public static final int CMD_CHANNEL_RENAME = 0x602A;
    public static final int CMD_CHANNEL_SWAP = 0x602B;
    public static final int CMD_CHANNEL_CLEARALL = 0x602C;
    public static final int CMD_CHANNEL_SETTUNERMODE = 0x602D;
    public static final int CMD_CHANNEL_GETTUNERMODE = 0x602E;
    public static final int CMD_CHANNEL_GETFAVORITECOUNT = 0x602F;
    /**
     * These three are declared out of value order (0x6012, 0x6010, 0x6011) and fill the gap
     * between GETPROGLIST (0x600F) and 0x6013.
     */
    public static final int CMD_CHANNEL_GETAVAILPROGCOUNT = 0x6012;
    public static final int CMD_CHANNEL_GETCURPROGNUMBER = 0x6010;
    public static final int CMD_CHANNEL_GETPROGIINFO = 0x6011;
    /**
     * 0x6030 to 0x6032 are the highest standard channel codes.
     */
    public static final int CMD_CHANNEL_GETSELFAVORITEINFO = 0x6030;
    public static final int CMD_CHANNEL_GETUNSKIPCOUNT = 0x6031;
    public static final int CMD_CHANNEL_GETUNSKIPINFO = 0x6032;
    
    /********************************Source Interface*****************************/
   	public static final int CMD_SOURCE_CUSTOMER_BASE = 0x7800;
   	/**
   	 * Source selection starts the range: select is 0x7000 and deselect is 0x7001.
   	 */
   	public static final int CMD_SOURCE_SELECTSOURCE = 0x7000;
    public static final int CMD_SOURCE_DESELECTSOURCE = 0x7001;
    public static final int CMD_SOURCE_GETCURSOURCEID = 0x7002;
    public static final int CMD_SOURCE_SETWINDOWRECT = 0x7003;
    public static final int CMD_SOURCE_GETWINDOWRECT = 0x7004;
    public static final int CMD_SOURCE_GETSELECTSOURCEID = 0x7005;
    public static final int CMD_SOURCE_SETBOOTSOURCE = 0x7006;
    public static final int CMD_SOURCE_GETBOOTSOURCE = 0x7007;
    public static final int CMD_SOURCE_GETSOURCELIST = 0x7008;
    public static final int CMD_SOURCE_GETAVAILSOURCELIST = 0x7009;
    public static final int CMD_SOURCE_GETTIMMINGINFO = 0x700A;
    public static final int CMD_SOURCE_GETSIGNALSTATUS = 0x700B;
    public static final int CMD_SOURCE_GETDVIMODE = 0x700C;
    public static final int CMD_SOURCE_SETDUALDISPLAY = 0x700D;
    public static final int CMD_SOURCE_SETDISPLAYONLEFT = 0x700E;
    public static final int CMD_SOURCE_SETFOCUSWINDOW = 0x700F;
    /**
     * The teletext commands are 0x7010 to 0x7016. After them, the closed-caption commands run from
     * 0x7017 to 0x701E.
     */
    public static final int CMD_SOURCE_SHOWTELETEXT = 0x7010;
    public static final int CMD_SOURCE_ISTELETEXTVISIBLE = 0x7011;
    public static final int CMD_SOURCE_SETTELETEXTCOMMAND = 0x7012;
    public static final int CMD_SOURCE_SETTELETEXTSURFACE = 0x7013;
    public static final int CMD_SOURCE_GETTELETEXTCURRENT = 0x7014;
    public static final int CMD_SOURCE_GETTELETEXTLIST = 0x7015;
    public static final int CMD_SOURCE_GETCURTTXAVAILABLE = 0x7016;
    public static final int CMD_SOURCE_SETENABLECC = 0x7017;
    public static final int CMD_SOURCE_GETENABLECC = 0x7018;
    public static final int CMD_SOURCE_SHOWCC = 0x7019;
    public static final int CMD_SOURCE_ISCCVISIBLE = 0x701A;
    public static final int CMD_SOURCE_SETCCCHANNEL = 0x701B;
    public static final int CMD_SOURCE_GETCCCHANNEL = 0x701C;
    public static final int CMD_SOURCE_SETCCSURFACE = 0x701D;
    public static final int CMD_SOURCE_GETCCVCHIP = 0x701E;
    public static final int CMD_SOURCE_GETGRAPHICMODE = 0x701F;
    /**
     * The MHL-related codes are 0x7020, 0x7021 and 0x7024/0x7025, with the RCP key and video
     * definition codes at 0x7022 and 0x7023.
     */
    public static final int CMD_SOURCE_GETMHLSTATUS = 0x7020;
    public static final int CMD_SOURCE_GETMHLINUSE = 0x7021;
    public static final int CMD_SOURCE_SENDRCPKEY = 0x7022;
    public static final int CMD_SOURCE_GETVIDEODEFINITION = 0x7023;
    public static final int CMD_SOURCE_GETMHLSIGNALSTATUS = 0x7024;
    public static final int CMD_SOURCE_GETMHLCBUSSTATUS = 0x7025;
    /**
     * GETWINHANDLE is 0x7026. 0x7027 is not declared, and the teletext language pair follows at
     * 0x7028/0x7029.
     */
    public static final int CMD_SOURCE_GETWINHANDLE = 0x7026;
    public static final int CMD_SOURCE_SETTTXLANGUAGE = 0x7028;
    public static final int CMD_SOURCE_GETTTXLANGUAGE = 0x7029;
    /**
     * SHOWSUBTITLE (0x702A) is the highest standard source code.
     */
    public static final int CMD_SOURCE_SHOWSUBTITLE = 0x702A;
    
    /*********************************Extra Interface*****************************/
	public static final int CMD_EXTRA_CUSTOMER_BASE = 0xF100;

	/*********************************Factory Interface*****************************/
	public static final int CMD_FACTORY_CUSTOMER_BASE = 0x9800;
	/**
	 * Auto calibration takes 0x9000 alone, so the pairs from 0x9001 (ADC gain/offset) up to 0x9020
	 * have the setter on the odd value.
	 */
	public static final int CMD_FACTORY_AUTOCALIBRATION = 0x9000;
    public static final int CMD_FACTORY_SETADCGAINOFFSET = 0x9001;
    public static final int CMD_FACTORY_GETADCGAINOFFSET = 0x9002;
    public static final int CMD_FACTORY_SETCOLORTEMP = 0x9003;
    public static final int CMD_FACTORY_GETCOLORTEMP = 0x9004;
    public static final int CMD_FACTORY_SETNLAPOINT = 0x9005;
    public static final int CMD_FACTORY_GETNLAPOINT = 0x9006;
    public static final int CMD_FACTORY_SETOVERSCAN = 0x9007;
    public static final int CMD_FACTORY_GETOVERSCAN = 0x9008;
    public static final int CMD_FACTORY_SETLVDSENABLE = 0x9009;
    public static final int CMD_FACTORY_GETLVDSENABLE = 0x900A;
    public static final int CMD_FACTORY_SETLVDSSPREADENABLE = 0x900B;
    public static final int CMD_FACTORY_GETLVDSSPREADENABLE = 0x900C;
    public static final int CMD_FACTORY_SETLVDSSPREADRATIO = 0x900D;
    public static final int CMD_FACTORY_GETLVDSSPREADRATIO = 0x900E;
    public static final int CMD_FACTORY_SETLVDSSPREADFREQ = 0x900F;
    public static final int CMD_FACTORY_GETLVDSSPREADFREQ = 0x9010;
    public static final int CMD_FACTORY_SETLVDSDRVCURRENT = 0x9011;
    public static final int CMD_FACTORY_GETLVDSDRVCURRENT = 0x9012;
    public static final int CMD_FACTORY_SETLVDSCOMVOLTAGE = 0x9013;
    public static final int CMD_FACTORY_GETLVDSCOMVOLTAGE = 0x9014;
    public static final int CMD_FACTORY_SETDDRSPREADENABLE = 0x9015;
    public static final int CMD_FACTORY_GETDDRSPREADENABLE = 0x9016;
    public static final int CMD_FACTORY_SETDDRSPREADRATIO = 0x9017;
    public static final int CMD_FACTORY_GETDDRSPREADRATIO = 0x9018;
    public static final int CMD_FACTORY_SETDDRSPREADFREQ = 0x9019;
    public static final int CMD_FACTORY_GETDDRSPREADFREQ = 0x901A;
    public static final int CMD_FACTORY_SETGAMMA = 0x901B;
    public static final int CMD_FACTORY_GETGAMMA = 0x901C;
    public static final int CMD_FACTORY_SETTESTPATTERN = 0x901D;
    public static final int CMD_FACTORY_GETTESTPATTERN = 0x901E;
    public static final int CMD_FACTORY_SETAGINGMODE = 0x901F;
    public static final int CMD_FACTORY_GETAGINGMODE = 0x9020;
    /**
     * RESETNVM (0x9021) has no partner, so the pairs from 0x9022 (panel index) onward have the
     * setter on the even value.
     */
    public static final int CMD_FACTORY_RESETNVM = 0x9021;
    public static final int CMD_FACTORY_SETPANELINDEX = 0x9022;
    public static final int CMD_FACTORY_GETPANELINDEX = 0x9023;
    public static final int CMD_FACTORY_SETATVINITIALCHANNEL = 0x9024;
    public static final int CMD_FACTORY_GETATVINITIALCHANNEL = 0x9025;
    public static final int CMD_FACTORY_SETPANELFLIPMIRROR = 0x9026;
    public static final int CMD_FACTORY_GETPANELFLIPMIRROR = 0x9027;
    public static final int CMD_FACTORY_SETWATCHDOG = 0x9028;
    public static final int CMD_FACTORY_GETWATCHDOG = 0x9029;
    public static final int CMD_FACTORY_SETUART = 0x902A;
    public static final int CMD_FACTORY_GETUART = 0x902B;
    public static final int CMD_FACTORY_SETOVERMODULATION = 0x902C;
    public static final int CMD_FACTORY_GETOVERMODULATION = 0x902D;
    public static final int CMD_FACTORY_SETFREQUENCYOFFSET = 0x902E;
    public static final int CMD_FACTORY_GETFREQUENCYOFFSET = 0x902F;
    public static final int CMD_FACTORY_SETTUNERBANDWIDTH = 0x9030;
    public static final int CMD_FACTORY_GETTUNERBANDWIDTH = 0x9031;
    public static final int CMD_FACTORY_SETNRTHRESHOLD = 0x9032;
    public static final int CMD_FACTORY_GETNRTHRESHOLD = 0x9033;
    public static final int CMD_FACTORY_SETAVCTHRESHOLD = 0x9034;
    public static final int CMD_FACTORY_GETAVCTHRESHOLD = 0x9035;
    public static final int CMD_FACTORY_SETPOWERMODE = 0x9036;
    public static final int CMD_FACTORY_GETPOWERMODE = 0x9037;
    public static final int CMD_FACTORY_SETPOWERMUSIC = 0x9038;
    public static final int CMD_FACTORY_GETPOWERMUSIC = 0x9039;
    public static final int CMD_FACTORY_SETPOWERMUSICVOL = 0x903A;
    public static final int CMD_FACTORY_GETPOWERMUSICVOL = 0x903B;
    public static final int CMD_FACTORY_SETPOWERMUSICNO = 0x903C;
    public static final int CMD_FACTORY_GETPOWERMUSICNO = 0x903D;
    public static final int CMD_FACTORY_SETSUSPENDMODE = 0x903E;
    public static final int CMD_FACTORY_GETSUSPENDMODE = 0x903F;
    public static final int CMD_FACTORY_SETVBOCLKENABLE = 0x9040;
    public static final int CMD_FACTORY_GETVBOCLKENABLE = 0x9041;
    public static final int CMD_FACTORY_SETVBOSPREADENABLE = 0x9042;
    public static final int CMD_FACTORY_GETVBOSPREADENABLE = 0x9043;
    public static final int CMD_FACTORY_SETVBOSPREADRATIO = 0x9044;
    public static final int CMD_FACTORY_GETVBOSPREADRATIO = 0x9045;
    public static final int CMD_FACTORY_SETVBOSPREADFREQ = 0x9046;
    public static final int CMD_FACTORY_GETVBOSPREADFREQ = 0x9047;
    public static final int CMD_FACTORY_SETVBODRVCUR = 0x9048;
    public static final int CMD_FACTORY_GETVBODRVCUR = 0x9049;
    public static final int CMD_FACTORY_SETVBOEMPHASIS = 0x904A;
    public static final int CMD_FACTORY_GETVBOEMPHASIS = 0x904B;
    public static final int CMD_FACTORY_SETGMACCLKENABLE = 0x904C;
    public static final int CMD_FACTORY_GETGMACCLKENABLE = 0x904D;
    public static final int CMD_FACTORY_SETGMACSPREADENABLE = 0x904E;
    public static final int CMD_FACTORY_GETGMACSPREADENABLE = 0x904F;
    public static final int CMD_FACTORY_SETGMACSPREADRATIO = 0x9050;
    public static final int CMD_FACTORY_GETGMACSPREADRATIO = 0x9051;
    public static final int CMD_FACTORY_SETGMACSPREADFREQ = 0x9052;
    public static final int CMD_FACTORY_GETGMACSPREADFREQ = 0x9053;
    public static final int CMD_FACTORY_SETGMACDRVCUR = 0x9054;
    public static final int CMD_FACTORY_GETGMACDRVCUR = 0x9055;
    public static final int CMD_FACTORY_SETUSB3SPREADENABLE = 0x9056;
    public static final int CMD_FACTORY_GETUSB3SPREADENABLE = 0x9057;
    public static final int CMD_FACTORY_SETUSB3SPREADRATIO = 0x9058;
    public static final int CMD_FACTORY_GETUSB3SPREADRATIO = 0x9059;
    public static final int CMD_FACTORY_SETUSB3SPREADFREQ = 0x905A;
    public static final int CMD_FACTORY_GETUSB3SPREADFREQ = 0x905B;
    public static final int CMD_FACTORY_SETUSB3DRVCUR = 0x905C;
    public static final int CMD_FACTORY_GETUSB3DRVCUR = 0x905D;
    public static final int CMD_FACTORY_SETPLLENABLE = 0x905E;
    public static final int CMD_FACTORY_GETPLLENABLE = 0x905F;
    public static final int CMD_FACTORY_SETCICLKENABLE = 0x9060;
    public static final int CMD_FACTORY_GETCICLKENABLE = 0x9061;
    public static final int CMD_FACTORY_SETVDACENABLE = 0x9062;
    public static final int CMD_FACTORY_GETVDACENABLE = 0x9063;
    /**
     * SETAEFENABLE (0x9064) has no getter. The I2C and EDID pairs then start at 0x9065 with the
     * setter odd.
     */
    public static final int CMD_FACTORY_SETAEFENABLE = 0x9064;
    public static final int CMD_FACTORY_SETI2CENABLE = 0x9065;
    public static final int CMD_FACTORY_GETI2CENABLE = 0x9066;
    public static final int CMD_FACTORY_SETEDIDTYPE = 0x9067;
    public static final int CMD_FACTORY_GETEDIDTYPE = 0x9068;
    /**
     * The getter is declared first, but by value set is 0x906C and get is 0x906D. The UART data
     * pair (0x9069/0x906A) and GETPANELDESC (0x906B) fill the values below, and 0x906E is not
     * declared.
     */
    public static final int CMD_FACTORY_GETNLAITEM = 0x906D;
    public static final int CMD_FACTORY_SETNLAITEM = 0x906C;
    public static final int CMD_FACTORY_SETUARTDATA = 0x9069;
    public static final int CMD_FACTORY_GETUARTDATA = 0x906A;
    public static final int CMD_FACTORY_GETPANELDESC = 0x906B;
    /**
     * The MAC address pair starts at 0x906F. From here to 0x9080 the setter is on the odd value.
     */
    public static final int CMD_FACTORY_SETMACADDRESS = 0x906F;
    public static final int CMD_FACTORY_GETMACADDRESS = 0x9070;
    public static final int CMD_FACTORY_SETSHARPGAIN = 0x9071;
    public static final int CMD_FACTORY_GETSHARPGAIN = 0x9072;
    public static final int CMD_FACTORY_SETACMGAIN = 0x9073;
    public static final int CMD_FACTORY_GETACMGAIN = 0x9074;
    public static final int CMD_FACTORY_SETDCIGAIN = 0x9075;
    public static final int CMD_FACTORY_GETDCIGAIN = 0x9076;
    public static final int CMD_FACTORY_SETSATGAIN = 0x9077;
    public static final int CMD_FACTORY_GETSATGAIN = 0x9078;
    public static final int CMD_FACTORY_SETHUEGAIN = 0x9079;
    public static final int CMD_FACTORY_GETHUEGAIN = 0x907A;
    public static final int CMD_FACTORY_SETBRIGAIN = 0x907B;
    public static final int CMD_FACTORY_GETBRIGAIN = 0x907C;
    public static final int CMD_FACTORY_SETNRGAIN = 0x907D;
    public static final int CMD_FACTORY_GETNRGAIN = 0x907E;
    public static final int CMD_FACTORY_SETCTIGAIN = 0x907F;
    public static final int CMD_FACTORY_GETCTIGAIN = 0x9080;
    /**
     * The getter is declared first, but by value set is 0x9082 and get is 0x9083. UPGRADEEXTCHIP
     * (0x9084) is declared after the COMVOLTAGE pair (0x9085/0x9086) that sits above it.
     */
    public static final int CMD_FACTORY_GETWINDOWROTATION = 0x9083;
    public static final int CMD_FACTORY_SETWINDOWROTATION = 0x9082;
    public static final int CMD_FACTORY_SETCOMVOLTAGE = 0x9085;
    public static final int CMD_FACTORY_GETCOMVOLTAGE = 0x9086;
    public static final int CMD_FACTORY_UPGRADEEXTCHIP = 0x9084;
    /**
     * From 0x9087 the pairs again have the setter on the odd value: drive current, emphasis,
     * spread ratio, spread frequency and spread enable, up to 0x9090.
     */
    public static final int CMD_FACTORY_SETDRVCURRENT = 0x9087;
    public static final int CMD_FACTORY_GETDRVCURRENT = 0x9088;
    public static final int CMD_FACTORY_SETEMPHASIS = 0x9089;
    public static final int CMD_FACTORY_GETEMPHASIS = 0x908A;
    public static final int CMD_FACTORY_SETSPREADRATIO = 0x908B;
    public static final int CMD_FACTORY_GETSPREADRATIO = 0x908C;
    public static final int CMD_FACTORY_SETSPREADFREQ = 0x908D;
    public static final int CMD_FACTORY_GETSPREADFREQ = 0x908E;
    public static final int CMD_FACTORY_SETSPREADENABLE = 0x908F;
    public static final int CMD_FACTORY_GETSPREADENABLE = 0x9090;
    /**
     * GETBINVERSIONINFO (0x9091) is read-only, so the audio output delay pair and those after it
     * have the setter on the even value, from 0x9092.
     */
    public static final int CMD_FACTORY_GETBINVERSIONINFO = 0x9091;
    public static final int CMD_FACTORY_SETAUDIOOUTPUTDELAY = 0x9092;
    public static final int CMD_FACTORY_GETAUDIOOUTPUTDELAY = 0x9093;
    public static final int CMD_FACTORY_SETMPLUSMODE = 0x9094;
    public static final int CMD_FACTORY_GETMPLUSMODE = 0x9095;
    public static final int CMD_FACTORY_SETTVDPEDESTALENABLE = 0x9096;
    public static final int CMD_FACTORY_GETTVDPEDESTALENABLE = 0x9097;
    public static final int CMD_FACTORY_SETUARTVGADDCMODE = 0x9098;
    public static final int CMD_FACTORY_GETUARTVGADDCMODE = 0x9099;
    /**
     * The EMMC ratio and frequency pairs (0x909C to 0x909F) are declared before the EMMC enable
     * pair (0x909A/0x909B), which sits below them by value.
     */
    public static final int CMD_FACTORY_SETEMMCSPREADRATIO = 0x909C;
    public static final int CMD_FACTORY_GETEMMCSPREADRATIO = 0x909D;
    public static final int CMD_FACTORY_SETEMMCSPREADFREQ = 0x909E;
    public static final int CMD_FACTORY_GETEMMCSPREADFREQ = 0x909F;
    public static final int CMD_FACTORY_SETEMMCSPREADENABLE = 0x909A;
    public static final int CMD_FACTORY_GETEMMCSPREADENABLE = 0x909B;
    /**
     * The sink delay pair, 0x90A0/0x90A1, holds the highest standard factory values.
     */
    public static final int CMD_FACTORY_SETSINKDELAY = 0x90A0;
    public static final int CMD_FACTORY_GETSINKDELAY = 0x90A1;
    /**
     * GETADCSCOPE (0x9081) is declared last but fills the slot between the CTI gain getter
     * (0x9080) and the window rotation setter (0x9082).
     */
    public static final int CMD_FACTORY_GETADCSCOPE = 0x9081;

}
