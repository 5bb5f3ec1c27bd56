package com.selnelor.dtv.pc;

import com.selnelor.dtv.channel.Channel;

/**
 * The parental control class.
 */
public abstract class ParentalControlManager {
    /**
     * Rating region.
     */
    public enum EnRrtRegion {
        /**< invalid region */
        RRT_REGION_INVALID,
        /**< USA */
        RRT_REGION_US,
        /**< Canada */
        RRT_REGION_CANADA,
        /**< Taiwan */
        RRT_REGION_TAIWAN,
        /**< Korea */
        RRT_REGION_SKOREA,
        /**< Maximum value of regions */
        RRT_REGION_5
    }

    /**
     * Rating region scheme type.
     */
    public enum EnSchemeType {
        /**< mpaa */
        SCHEME_MPAA,
        /**< ustv:all */
        SCHEME_USTV_ALL,
        /**< ustv:fv */
        SCHEME_USTV_FV,
        /**< ustv:l */
        SCHEME_USTV_L,
        /**< ustv:s */
        SCHEME_USTV_S,
        /**< ustv:v */
        SCHEME_USTV_V,
        /**< ustv:d */
        SCHEME_USTV_D,
        /**< caen */
        SCHEME_CAEN,
        /**< cafr */
        SCHEME_CAFR,
        /**< RRT */
        SCHEME_RRT
    }

    /**
     * EPG CAEN control type.
     */
    public enum EnCaenType {
        /**< CAEN_NONE */
        CAEN_NONE,
        /**< CAEN_E */
        CAEN_E,
        /**< CAEN_C */
        CAEN_C,
        /**< CAEN_C8_PLUS */
        CAEN_C8_PLUS,
        /**< CAEN_G */
        CAEN_G,
        /**< CAEN_PG */
        CAEN_PG,
        /**< CAEN_14_PLUS */
        CAEN_14_PLUS,
        /**< CAEN_18_PLUS */
        CAEN_18_PLUS
    }

    /**
     * EPG CAFR control type.
     */
    public enum EnCafrType {
        /**< CAFR_NONE */
        CAFR_NONE,
        /**< CAFR_E */
        CAFR_E,
        /**< CAFR_G */
        CAFR_G,
        /**< CAFR_8_ANS */
        CAFR_8_ANS,
        /**< CAFR_13_ANS */
        CAFR_13_ANS,
        /**< CAFR_16_ANS */
        CAFR_16_ANS,
        /**< CAFR_18_ANS */
        CAFR_18_ANS
    }

    /**
     * EPG MPAA control type.
     */
    public enum EnMpaaType {
        /**< MPAA_NONE */
        MPAA_NONE,
        /**< MPAA_G */
        MPAA_G,
        /**< MPAA_PG */
        MPAA_PG,
        /**< MPAA_PG13 */
        MPAA_PG13,
        /**< MPAA_R */
        MPAA_R,
        /**< MPAA_NC_17 */
        MPAA_NC_17,
        /**< MPAA_X */
        MPAA_X,
        /**< MPAA_NR */
        MPAA_NR
    }

    /**
     * EPG USTV D type.
     */
    public enum EnUstvDType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_PG */
        USTV_PG,
        /**< USTV_14*/
        USTV_14
    }

     /**
     * EPG USTV L type.
     */
    public enum EnUstvLType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_PG */
        USTV_PG,
        /**< USTV_14 */
        USTV_14,
        /**< USTV_MA */
        USTV_MA
    }

    /**
     * EPG USTV S type.
     */
    public enum EnUstvSType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_PG */
        USTV_PG,
        /**< USTV_14 */
        USTV_14,
        /**< USTV_MA */
        USTV_MA
    }

    /**
     * EPG USTV V type.
     */
    public enum EnUstvVType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_PG */
        USTV_PG,
        /**< USTV_14 */
        USTV_14,
        /**< USTV_MA */
        USTV_MA
    }

    /**
     * EPG USTV fv type.
     */
    public enum EnUstvFvType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_Y7 */
        USTV_Y7
    }

    /**
     * EPG USTV all type.
     */
    public enum EnUstvAllType {
        /**< USTV_NONE */
        USTV_NONE,
        /**< USTV_Y */
        USTV_Y,
        /**< USTV_Y7 */
        USTV_Y7,
        /**< USTV_G */
        USTV_G,
        /**< USTV_PG */
        USTV_PG,
        /**< USTV_14 */
        USTV_14,
        /**< USTV_MA */
        USTV_MA
    }

    /**
     * Set the parental control.
     *
     * @param ustvtype    ustv all.
     * @param enable      enable or not.
     * @see #getParentalRate(EnUstvAllType).
     */
    public abstract int setParentalRate(EnUstvAllType ustvtype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param ustvtype ustv all type.
     * @see #setParentalRate(EnUstvAllType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvAllType ustvtype);

    /**
     * Set the parental control.
     *
     * @param usvstype  ustv v.
     * @param enable    enable or not.
     * @see #getParentalRate(EnUstvVType)
     */
    public abstract int setParentalRate(EnUstvVType usvstype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param usvstype  ustv v type.
     * @see #setParentalRate(EnUstvVType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvVType usvstype);

    /**
     * Set the parental control.
     *
     * @param usvstype  ustv s.
     * @param enable    enable or not.
     * @see #getParentalRate(EnUstvSType)
     */
    public abstract int setParentalRate(EnUstvSType usvstype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param usvstype  ustv s type.
     * @see #setParentalRate(EnUstvSType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvSType usvstype);

    /**
     * Set the parental control.
     *
     * @param usvstype  ustv l.
     * @param enable    enable or not.
     * @see #getParentalRate(EnUstvLType)
     */
    public abstract int setParentalRate(EnUstvLType usvstype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param usvstype ustv l type.
     * @see #setParentalRate(EnUstvLType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvLType usvstype);

    /**
     * Set the parental control.
     *
     * @param usvstype  ustv d.
     * @param enable    enable or not.
     * @see #getParentalRate(EnUstvDType)
     */
    public abstract int setParentalRate(EnUstvDType usvstype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param usvstype  ustv d type.
     * @see #setParentalRate(EnUstvDType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvDType usvstype);

    /**
     * Set the parental control.
     *
     * @param usvstype  ustv fv.
     * @param enable    enable or not.
     * @see #getParentalRate(EnUstvFvType)
     */
    public abstract int setParentalRate(EnUstvFvType usvstype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param usvstype fv type.
     * @see #setParentalRate(EnUstvFvType, boolean)
     */
    public abstract boolean getParentalRate(EnUstvFvType usvstype);

    /**
     * Set the parental control.
     *
     * @param mpaatype  mpaa type.
     * @param enable    enable or not.
     * @see #getParentalRate(EnMpaaType)
     */
    public abstract int setParentalRate(EnMpaaType mpaatype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param mpaatype  mpaa type.
     * @see #setParentalRate(EnMpaaType, boolean)
     */
    public abstract boolean getParentalRate(EnMpaaType mpaatype);

    /**
     * Set the parental control.
     *
     * @param caenType  caen type.
     * @param enable    enable or not.
     * @see #getParentalRate(EnCaenType)
     */
    public abstract int setParentalRate(EnCaenType caenType, boolean enable);

    /**
     * Get the parental control.
     *
     * @param caenType  caen type.
     * @see #setParentalRate(EnCaenType, boolean)
     */
    public abstract boolean getParentalRate(EnCaenType caenType);

    /**
     * Set the parental control.
     *
     * @param caftype   caf type.
     * @param enable    enable or not.
     * @see #getParentalRate(EnCafrType)
     */
    public abstract int setParentalRate(EnCafrType caftype, boolean enable);

    /**
     * Get the parental control.
     *
     * @param caftype   caf type.
     * @see #setParentalRate(EnCafrType, boolean)
     */
    public abstract boolean getParentalRate(EnCafrType caftype);

    /**
     * Get the parental control.
     *
     * @param enType   rating region type.
     * @return           RRTInfo parental control information.
     */
    public abstract RRTInfo getRRT(EnRrtRegion enType);

    /**
     * Reset the parental control.
     *
     * @see #getRRT(EnRrtRegion)
     */
    public abstract int resetRRT();

    /**
     * Set the parental control.
     *
     * @param enRegion    rating region.
     * @param byDim       RRT dim.
     * @param byRate      RRT rate.
     * @param abEnable    enable or not.
     * @see #getParentalRate(EnRrtRegion, int, int)
     */
    public abstract int setParentalRate(EnRrtRegion enRegion,
            int byDim, int byRate, boolean abEnable);

    /**
     * Get the parental control.
     *
     * @param enRegion    rating region.
     * @param byDim       RRT dim.
     * @param byRate      RRT rate.
     * @see #setParentalRate(EnRrtRegion, int, int, boolean).
     */
    public abstract boolean getParentalRate(EnRrtRegion enRegion,
            int byDim, int byRate);

    /**
     * Get parental control.
     *
     * @param channel                   channel information.
     * @param enType                    rating regions.
     * @param dim                      RRT dim.
     */
    public abstract int getChannelParental(Channel channel,
            EnRrtRegion enType, int dim);

    /**
     * Get parental control.
     *
     * @param channel  channel information.
     * @return  rate   channel rate.
     */
    public abstract ChannelRate getChannelParental(Channel channel);
}
