package com.garrora.publish.monkeybook;

/**
 * Holds only static constants, so nothing here needs an instance. The class is final, so no
 * subclass can add or shadow these names.
 */
public final class R2 {
	/**
	 * Every field in this nested class is a static final int set from a literal, which makes each
	 * one a compile-time constant. The compiler copies the value into every class that reads it,
	 * so changing a number here only reaches other code after that code is recompiled. These
	 * constants can also be used directly as switch case labels and as annotation values.
	 */
	public static final class dimen {
		/**
		 * Values rise by exactly one per line in the order written here, from 9108 at this line to
		 * 9632 at the last field. That is 525 constants with no gaps and no repeats. Any new name
		 * placed between two existing ones would break this run unless every later value also
		 * moved up by one.
		 */
		public static final int px_w_1959 = 9108;
		/**
		 * Names are ordered as text, not as numbers, so px_w_196 comes right after px_w_1959 and
		 * before px_w_1960. Its value, 9109, sits between their 9108 and 9110 for the same reason.
		 * Sorting the names numerically would also reshuffle the values.
		 */
		public static final int px_w_196 = 9109;
		public static final int px_w_1960 = 9110;
		public static final int px_w_1961 = 9111;
		public static final int px_w_1962 = 9112;
		public static final int px_w_1963 = 9113;
		public static final int px_w_1964 = 9114;
		public static final int px_w_1965 = 9115;
		public static final int px_w_1966 = 9116;
		public static final int px_w_1967 = 9117;
		public static final int px_w_1968 = 9118;
		public static final int px_w_1969 = 9119;
		/**
		 * This is the same text ordering again: px_w_197 follows px_w_1969, so it takes 9120
		 * rather than a value next to px_w_196.
		 */
		public static final int px_w_197 = 9120;
		public static final int px_w_1970 = 9121;
		public static final int px_w_1971 = 9122;
		public static final int px_w_1972 = 9123;
		public static final int px_w_1973 = 9124;
		public static final int px_w_1974 = 9125;
		public static final int px_w_1975 = 9126;
		public static final int px_w_1976 = 9127;
		public static final int px_w_1977 = 9128;
		public static final int px_w_1978 = 9129;
		public static final int px_w_1979 = 9130;
		public static final int px_w_198 = 9131;
		public static final int px_w_1980 = 9132;
		public static final int px_w_1981 = 9133;
		public static final int px_w_1982 = 9134;
		public static final int px_w_1983 = 9135;
		public static final int px_w_1984 = 9136;
		public static final int px_w_1985 = 9137;
		public static final int px_w_1986 = 9138;
		public static final int px_w_1987 = 9139;
		public static final int px_w_1988 = 9140;
		public static final int px_w_1989 = 9141;
		/**
		 * "final static" here and "static final" elsewhere mean the same thing in Java, because
		 * modifier order has no effect. This field is a compile-time constant like its neighbours.
		 */
		public final static int px_w_199 = 9142;
		public static final int px_w_1990 = 9143;
		public static final int px_w_1991 = 9144;
		public static final int px_w_1992 = 9145;
		public static final int px_w_1993 = 9146;
		public static final int px_w_1994 = 9147;
		public static final int px_w_1995 = 9148;
		public static final int px_w_1996 = 9149;
		public static final int px_w_1997 = 9150;
		public static final int px_w_1998 = 9151;
		public static final int px_w_1999 = 9152;
		/**
		 * The number in a name has no arithmetic link to its value. px_w_2 holds 9153, not 2, and
		 * it falls between px_w_1999 (9152) and px_w_20 (9154) only because "px_w_2" sorts after
		 * "px_w_1999" as text. Code that needs the number in the name cannot get it from the
		 * field's value.
		 */
		public final static int px_w_2 = 9153;
		/**
		 * px_w_20 comes before px_w_200 and px_w_2000 because a shorter name that is a prefix of a
		 * longer one sorts first. The values 9154, 9155 and 9156 follow that order.
		 */
		public final static int px_w_20 = 9154;
		public final static int px_w_200 = 9155;
		public static final int px_w_2000 = 9156;
		public static final int px_w_2001 = 9157;
		public static final int px_w_2002 = 9158;
		public static final int px_w_2003 = 9159;
		public static final int px_w_2004 = 9160;
		public static final int px_w_2005 = 9161;
		public static final int px_w_2006 = 9162;
		public static final int px_w_2007 = 9163;
		public static final int px_w_2008 = 9164;
		public static final int px_w_2009 = 9165;
		public final static int px_w_201 = 9166;
		public static final int px_w_2010 = 9167;
		public static final int px_w_2011 = 9168;
		public static final int px_w_2012 = 9169;
		public static final int px_w_2013 = 9170;
		public static final int px_w_2014 = 9171;
		public static final int px_w_2015 = 9172;
		public static final int px_w_2016 = 9173;
		public static final int px_w_2017 = 9174;
		public static final int px_w_2018 = 9175;
		public static final int px_w_2019 = 9176;
		public final static int px_w_202 = 9177;
		public static final int px_w_2020 = 9178;
		public static final int px_w_2021 = 9179;
		public static final int px_w_2022 = 9180;
		public static final int px_w_2023 = 9181;
		public static final int px_w_2024 = 9182;
		public static final int px_w_2025 = 9183;
		public static final int px_w_2026 = 9184;
		public static final int px_w_2027 = 9185;
		public static final int px_w_2028 = 9186;
		public static final int px_w_2029 = 9187;
		public final static int px_w_203 = 9188;
		public static final int px_w_2030 = 9189;
		public static final int px_w_2031 = 9190;
		public static final int px_w_2032 = 9191;
		public static final int px_w_2033 = 9192;
		public static final int px_w_2034 = 9193;
		public static final int px_w_2035 = 9194;
		public static final int px_w_2036 = 9195;
		public static final int px_w_2037 = 9196;
		public static final int px_w_2038 = 9197;
		public static final int px_w_2039 = 9198;
		public final static int px_w_204 = 9199;
		public static final int px_w_2040 = 9200;
		public static final int px_w_2041 = 9201;
		public static final int px_w_2042 = 9202;
		public static final int px_w_2043 = 9203;
		public static final int px_w_2044 = 9204;
		public static final int px_w_2045 = 9205;
		public static final int px_w_2046 = 9206;
		public static final int px_w_2047 = 9207;
		public static final int px_w_2048 = 9208;
		public static final int px_w_2049 = 9209;
		public final static int px_w_205 = 9210;
		public static final int px_w_2050 = 9211;
		public static final int px_w_2051 = 9212;
		public static final int px_w_2052 = 9213;
		public static final int px_w_2053 = 9214;
		public static final int px_w_2054 = 9215;
		public static final int px_w_2055 = 9216;
		public static final int px_w_2056 = 9217;
		public static final int px_w_2057 = 9218;
		public static final int px_w_2058 = 9219;
		public static final int px_w_2059 = 9220;
		public final static int px_w_206 = 9221;
		public static final int px_w_2060 = 9222;
		public static final int px_w_2061 = 9223;
		public static final int px_w_2062 = 9224;
		public static final int px_w_2063 = 9225;
		public static final int px_w_2064 = 9226;
		public static final int px_w_2065 = 9227;
		public static final int px_w_2066 = 9228;
		public static final int px_w_2067 = 9229;
		public static final int px_w_2068 = 9230;
		public static final int px_w_2069 = 9231;
		public static final int px_w_207 = 9232;
		public static final int px_w_2070 = 9233;
		public static final int px_w_2071 = 9234;
		public static final int px_w_2072 = 9235;
		public static final int px_w_2073 = 9236;
		public static final int px_w_2074 = 9237;
		public static final int px_w_2075 = 9238;
		public static final int px_w_2076 = 9239;
		public static final int px_w_2077 = 9240;
		public static final int px_w_2078 = 9241;
		public static final int px_w_2079 = 9242;
		public static final int px_w_208 = 9243;
		public static final int px_w_2080 = 9244;
		public static final int px_w_2081 = 9245;
		public static final int px_w_2082 = 9246;
		public static final int px_w_2083 = 9247;
		public static final int px_w_2084 = 9248;
		public static final int px_w_2085 = 9249;
		public static final int px_w_2086 = 9250;
		public static final int px_w_2087 = 9251;
		public static final int px_w_2088 = 9252;
		public static final int px_w_2089 = 9253;
		public static final int px_w_209 = 9254;
		public static final int px_w_2090 = 9255;
		public static final int px_w_2091 = 9256;
		public static final int px_w_2092 = 9257;
		public static final int px_w_2093 = 9258;
		public static final int px_w_2094 = 9259;
		public static final int px_w_2095 = 9260;
		public static final int px_w_2096 = 9261;
		public static final int px_w_2097 = 9262;
		public static final int px_w_2098 = 9263;
		public static final int px_w_2099 = 9264;
		/**
		 * After px_w_2099 (9264) the sequence returns to a two-digit suffix, px_w_21, at 9265.
		 * This is where the text ordering moves from the "20…" names to the "21…" names.
		 */
		public static final int px_w_21 = 9265;
		public static final int px_w_210 = 9266;
		public static final int px_w_2100 = 9267;
		public static final int px_w_2101 = 9268;
		public static final int px_w_2102 = 9269;
		public static final int px_w_2103 = 9270;
		public static final int px_w_2104 = 9271;
		public static final int px_w_2105 = 9272;
		public static final int px_w_2106 = 9273;
		public static final int px_w_2107 = 9274;
		public static final int px_w_2108 = 9275;
		public static final int px_w_2109 = 9276;
		public static final int px_w_211 = 9277;
		public static final int px_w_2110 = 9278;
		public static final int px_w_2111 = 9279;
		public static final int px_w_2112 = 9280;
		public static final int px_w_2113 = 9281;
		public static final int px_w_2114 = 9282;
		public static final int px_w_2115 = 9283;
		public static final int px_w_2116 = 9284;
		public static final int px_w_2117 = 9285;
		public static final int px_w_2118 = 9286;
		public static final int px_w_2119 = 9287;
		public static final int px_w_212 = 9288;
		public static final int px_w_2120 = 9289;
		public static final int px_w_2121 = 9290;
		public static final int px_w_2122 = 9291;
		public static final int px_w_2123 = 9292;
		public static final int px_w_2124 = 9293;
		public static final int px_w_2125 = 9294;
		public static final int px_w_2126 = 9295;
		public static final int px_w_2127 = 9296;
		public static final int px_w_2128 = 9297;
		public static final int px_w_2129 = 9298;
		public static final int px_w_213 = 9299;
		public static final int px_w_2130 = 9300;
		public static final int px_w_2131 = 9301;
		public static final int px_w_2132 = 9302;
		public static final int px_w_2133 = 9303;
		public static final int px_w_2134 = 9304;
		public static final int px_w_2135 = 9305;
		public static final int px_w_2136 = 9306;
		public static final int px_w_2137 = 9307;
		public static final int px_w_2138 = 9308;
		public static final int px_w_2139 = 9309;
		public static final int px_w_214 = 9310;
		public static final int px_w_2140 = 9311;
		public static final int px_w_2141 = 9312;
		public static final int px_w_2142 = 9313;
		public static final int px_w_2143 = 9314;
		public static final int px_w_2144 = 9315;
		public static final int px_w_2145 = 9316;
		public static final int px_w_2146 = 9317;
		public static final int px_w_2147 = 9318;
		public static final int px_w_2148 = 9319;
		public static final int px_w_2149 = 9320;
		public static final int px_w_215 = 9321;
		public static final int px_w_2150 = 9322;
		public static final int px_w_2151 = 9323;
		public static final int px_w_2152 = 9324;
		public static final int px_w_2153 = 9325;
		public static final int px_w_2154 = 9326;
		public static final int px_w_2155 = 9327;
		public static final int px_w_2156 = 9328;
		public static final int px_w_2157 = 9329;
		public static final int px_w_2158 = 9330;
		public static final int px_w_2159 = 9331;
		public static final int px_w_216 = 9332;
		public static final int px_w_2160 = 9333;
		public static final int px_w_2161 = 9334;
		public static final int px_w_2162 = 9335;
		public static final int px_w_2163 = 9336;
		public static final int px_w_2164 = 9337;
		public static final int px_w_2165 = 9338;
		public static final int px_w_2166 = 9339;
		public static final int px_w_2167 = 9340;
		public static final int px_w_2168 = 9341;
		public static final int px_w_2169 = 9342;
		public static final int px_w_217 = 9343;
		public static final int px_w_2170 = 9344;
		public static final int px_w_2171 = 9345;
		public static final int px_w_2172 = 9346;
		public static final int px_w_2173 = 9347;
		public static final int px_w_2174 = 9348;
		public static final int px_w_2175 = 9349;
		public static final int px_w_2176 = 9350;
		public static final int px_w_2177 = 9351;
		public static final int px_w_2178 = 9352;
		public static final int px_w_2179 = 9353;
		public static final int px_w_218 = 9354;
		public static final int px_w_2180 = 9355;
		public static final int px_w_2181 = 9356;
		public static final int px_w_2182 = 9357;
		public static final int px_w_2183 = 9358;
		public static final int px_w_2184 = 9359;
		public static final int px_w_2185 = 9360;
		public static final int px_w_2186 = 9361;
		public static final int px_w_2187 = 9362;
		public static final int px_w_2188 = 9363;
		public static final int px_w_2189 = 9364;
		public static final int px_w_219 = 9365;
		public static final int px_w_2190 = 9366;
		public static final int px_w_2191 = 9367;
		public static final int px_w_2192 = 9368;
		public static final int px_w_2193 = 9369;
		public static final int px_w_2194 = 9370;
		public static final int px_w_2195 = 9371;
		public static final int px_w_2196 = 9372;
		public static final int px_w_2197 = 9373;
		public static final int px_w_2198 = 9374;
		public static final int px_w_2199 = 9375;
		/**
		 * px_w_22 (9376) begins the "22…" group in the same way. The groups start at px_w_21 =
		 * 9265, px_w_22 = 9376 and px_w_23 = 9487, each 111 apart. Each group holds one two-digit
		 * name, ten three-digit names and a hundred four-digit names.
		 */
		public static final int px_w_22 = 9376;
		public static final int px_w_220 = 9377;
		public static final int px_w_2200 = 9378;
		public static final int px_w_2201 = 9379;
		public static final int px_w_2202 = 9380;
		public static final int px_w_2203 = 9381;
		public static final int px_w_2204 = 9382;
		public static final int px_w_2205 = 9383;
		public static final int px_w_2206 = 9384;
		public static final int px_w_2207 = 9385;
		public static final int px_w_2208 = 9386;
		public static final int px_w_2209 = 9387;
		public static final int px_w_221 = 9388;
		public static final int px_w_2210 = 9389;
		public static final int px_w_2211 = 9390;
		public static final int px_w_2212 = 9391;
		public static final int px_w_2213 = 9392;
		public static final int px_w_2214 = 9393;
		public static final int px_w_2215 = 9394;
		public static final int px_w_2216 = 9395;
		public static final int px_w_2217 = 9396;
		public static final int px_w_2218 = 9397;
		public static final int px_w_2219 = 9398;
		public static final int px_w_222 = 9399;
		public static final int px_w_2220 = 9400;
		public static final int px_w_2221 = 9401;
		public static final int px_w_2222 = 9402;
		public static final int px_w_2223 = 9403;
		public static final int px_w_2224 = 9404;
		public static final int px_w_2225 = 9405;
		public static final int px_w_2226 = 9406;
		public static final int px_w_2227 = 9407;
		public static final int px_w_2228 = 9408;
		public static final int px_w_2229 = 9409;
		public static final int px_w_223 = 9410;
		public static final int px_w_2230 = 9411;
		public static final int px_w_2231 = 9412;
		public static final int px_w_2232 = 9413;
		public static final int px_w_2233 = 9414;
		public static final int px_w_2234 = 9415;
		public static final int px_w_2235 = 9416;
		public static final int px_w_2236 = 9417;
		public static final int px_w_2237 = 9418;
		public static final int px_w_2238 = 9419;
		public static final int px_w_2239 = 9420;
		public static final int px_w_224 = 9421;
		public static final int px_w_2240 = 9422;
		public static final int px_w_2241 = 9423;
		public static final int px_w_2242 = 9424;
		public static final int px_w_2243 = 9425;
		public static final int px_w_2244 = 9426;
		public static final int px_w_2245 = 9427;
		public static final int px_w_2246 = 9428;
		public static final int px_w_2247 = 9429;
		public static final int px_w_2248 = 9430;
		public static final int px_w_2249 = 9431;
		public static final int px_w_225 = 9432;
		public static final int px_w_2250 = 9433;
		public static final int px_w_2251 = 9434;
		public static final int px_w_2252 = 9435;
		public static final int px_w_2253 = 9436;
		public static final int px_w_2254 = 9437;
		public static final int px_w_2255 = 9438;
		public static final int px_w_2256 = 9439;
		public static final int px_w_2257 = 9440;
		public static final int px_w_2258 = 9441;
		public static final int px_w_2259 = 9442;
		public static final int px_w_226 = 9443;
		public static final int px_w_2260 = 9444;
		public static final int px_w_2261 = 9445;
		public static final int px_w_2262 = 9446;
		public static final int px_w_2263 = 9447;
		public static final int px_w_2264 = 9448;
		public static final int px_w_2265 = 9449;
		public static final int px_w_2266 = 9450;
		public static final int px_w_2267 = 9451;
		public static final int px_w_2268 = 9452;
		public static final int px_w_2269 = 9453;
		public static final int px_w_227 = 9454;
		public static final int px_w_2270 = 9455;
		public static final int px_w_2271 = 9456;
		public static final int px_w_2272 = 9457;
		public static final int px_w_2273 = 9458;
		public static final int px_w_2274 = 9459;
		public static final int px_w_2275 = 9460;
		public static final int px_w_2276 = 9461;
		public static final int px_w_2277 = 9462;
		public static final int px_w_2278 = 9463;
		public static final int px_w_2279 = 9464;
		public static final int px_w_228 = 9465;
		public static final int px_w_2280 = 9466;
		public static final int px_w_2281 = 9467;
		public static final int px_w_2282 = 9468;
		public static final int px_w_2283 = 9469;
		public static final int px_w_2284 = 9470;
		public static final int px_w_2285 = 9471;
		public static final int px_w_2286 = 9472;
		public static final int px_w_2287 = 9473;
		public static final int px_w_2288 = 9474;
		public static final int px_w_2289 = 9475;
		public static final int px_w_229 = 9476;
		public static final int px_w_2290 = 9477;
		public static final int px_w_2291 = 9478;
		public static final int px_w_2292 = 9479;
		public static final int px_w_2293 = 9480;
		public static final int px_w_2294 = 9481;
		public static final int px_w_2295 = 9482;
		public static final int px_w_2296 = 9483;
		public static final int px_w_2297 = 9484;
		public static final int px_w_2298 = 9485;
		public static final int px_w_2299 = 9486;
		/**
		 * px_w_23 opens the next group at 9487, which is 9376 plus 111. This matches the group
		 * size given above.
		 */
		public static final int px_w_23 = 9487;
		public static final int px_w_230 = 9488;
		public static final int px_w_2300 = 9489;
		public static final int px_w_2301 = 9490;
		public static final int px_w_2302 = 9491;
		public static final int px_w_2303 = 9492;
		public static final int px_w_2304 = 9493;
		public static final int px_w_2305 = 9494;
		public static final int px_w_2306 = 9495;
		public static final int px_w_2307 = 9496;
		public static final int px_w_2308 = 9497;
		public static final int px_w_2309 = 9498;
		public static final int px_w_231 = 9499;
		public static final int px_w_2310 = 9500;
		public static final int px_w_2311 = 9501;
		public static final int px_w_2312 = 9502;
		public static final int px_w_2313 = 9503;
		public static final int px_w_2314 = 9504;
		public static final int px_w_2315 = 9505;
		public static final int px_w_2316 = 9506;
		public static final int px_w_2317 = 9507;
		public static final int px_w_2318 = 9508;
		public static final int px_w_2319 = 9509;
		public static final int px_w_232 = 9510;
		public static final int px_w_2320 = 9511;
		public static final int px_w_2321 = 9512;
		public static final int px_w_2322 = 9513;
		public static final int px_w_2323 = 9514;
		public static final int px_w_2324 = 9515;
		public static final int px_w_2325 = 9516;
		public static final int px_w_2326 = 9517;
		public static final int px_w_2327 = 9518;
		public static final int px_w_2328 = 9519;
		public static final int px_w_2329 = 9520;
		public static final int px_w_233 = 9521;
		public static final int px_w_2330 = 9522;
		public static final int px_w_2331 = 9523;
		public static final int px_w_2332 = 9524;
		public static final int px_w_2333 = 9525;
		public static final int px_w_2334 = 9526;
		public static final int px_w_2335 = 9527;
		public static final int px_w_2336 = 9528;
		public static final int px_w_2337 = 9529;
		public static final int px_w_2338 = 9530;
		public static final int px_w_2339 = 9531;
		public static final int px_w_234 = 9532;
		public static final int px_w_2340 = 9533;
		public static final int px_w_2341 = 9534;
		public static final int px_w_2342 = 9535;
		public static final int px_w_2343 = 9536;
		public static final int px_w_2344 = 9537;
		public static final int px_w_2345 = 9538;
		public static final int px_w_2346 = 9539;
		public static final int px_w_2347 = 9540;
		public static final int px_w_2348 = 9541;
		public static final int px_w_2349 = 9542;
		public static final int px_w_235 = 9543;
		public static final int px_w_2350 = 9544;
		public static final int px_w_2351 = 9545;
		public static final int px_w_2352 = 9546;
		public static final int px_w_2353 = 9547;
		public static final int px_w_2354 = 9548;
		public static final int px_w_2355 = 9549;
		public static final int px_w_2356 = 9550;
		public static final int px_w_2357 = 9551;
		public static final int px_w_2358 = 9552;
		public static final int px_w_2359 = 9553;
		public static final int px_w_236 = 9554;
		public static final int px_w_2360 = 9555;
		public static final int px_w_2361 = 9556;
		public static final int px_w_2362 = 9557;
		public static final int px_w_2363 = 9558;
		public static final int px_w_2364 = 9559;
		public static final int px_w_2365 = 9560;
		public static final int px_w_2366 = 9561;
		public static final int px_w_2367 = 9562;
		public static final int px_w_2368 = 9563;
		public static final int px_w_2369 = 9564;
		public static final int px_w_237 = 9565;
		public static final int px_w_2370 = 9566;
		public static final int px_w_2371 = 9567;
		public static final int px_w_2372 = 9568;
		public static final int px_w_2373 = 9569;
		public static final int px_w_2374 = 9570;
		public static final int px_w_2375 = 9571;
		public static final int px_w_2376 = 9572;
		public static final int px_w_2377 = 9573;
		public static final int px_w_2378 = 9574;
		public static final int px_w_2379 = 9575;
		public static final int px_w_238 = 9576;
		public static final int px_w_2380 = 9577;
		public static final int px_w_2381 = 9578;
		public static final int px_w_2382 = 9579;
		public static final int px_w_2383 = 9580;
		public static final int px_w_2384 = 9581;
		public static final int px_w_2385 = 9582;
		public static final int px_w_2386 = 9583;
		public static final int px_w_2387 = 9584;
		public static final int px_w_2388 = 9585;
		public static final int px_w_2389 = 9586;
		public static final int px_w_239 = 9587;
		public static final int px_w_2390 = 9588;
		public static final int px_w_2391 = 9589;
		public static final int px_w_2392 = 9590;
		public static final int px_w_2393 = 9591;
		public static final int px_w_2394 = 9592;
		public static final int px_w_2395 = 9593;
		public static final int px_w_2396 = 9594;
		public static final int px_w_2397 = 9595;
		public static final int px_w_2398 = 9596;
		public static final int px_w_2399 = 9597;
		/**
		 * px_w_24 opens the last group here at 9598. The values still run without a gap from the
		 * previous group's final entry, px_w_2399 at 9597.
		 */
		public static final int px_w_24 = 9598;
		public static final int px_w_240 = 9599;
		public static final int px_w_2400 = 9600;
		public static final int px_w_2401 = 9601;
		public static final int px_w_2402 = 9602;
		public static final int px_w_2403 = 9603;
		public static final int px_w_2404 = 9604;
		public static final int px_w_2405 = 9605;
		public static final int px_w_2406 = 9606;
		public static final int px_w_2407 = 9607;
		public static final int px_w_2408 = 9608;
		public static final int px_w_2409 = 9609;
		public static final int px_w_241 = 9610;
		public static final int px_w_2410 = 9611;
		public static final int px_w_2411 = 9612;
		public static final int px_w_2412 = 9613;
		public static final int px_w_2413 = 9614;
		public static final int px_w_2414 = 9615;
		public static final int px_w_2415 = 9616;
		public static final int px_w_2416 = 9617;
		public static final int px_w_2417 = 9618;
		public static final int px_w_2418 = 9619;
		public static final int px_w_2419 = 9620;
		public static final int px_w_242 = 9621;
		public static final int px_w_2420 = 9622;
		public static final int px_w_2421 = 9623;
		public static final int px_w_2422 = 9624;
		public static final int px_w_2423 = 9625;
		public static final int px_w_2424 = 9626;
		public static final int px_w_2425 = 9627;
		public static final int px_w_2426 = 9628;
		public static final int px_w_2427 = 9629;
		public static final int px_w_2428 = 9630;
		public static final int px_w_2429 = 9631;
		/**
		 * This is the last constant in the class, at 9632. A value added after it would continue
		 * at 9633 and keep the run unbroken. A name added earlier in the sort order would instead
		 * shift every value after it.
		 */
		public static final int px_w_243 = 9632;
	}
}
