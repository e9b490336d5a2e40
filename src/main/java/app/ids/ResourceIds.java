/*
 * Holds two sets of public constants and no behavior. INDEX_1 to INDEX_324 are int offsets from 0
 * to 73, and IDS_1 to IDS_143 are int arrays that callers read. An offset is applied to an array,
 * as in IDS_n[INDEX_m], and is valid only when it is smaller than that array's length. The code
 * does not tie any particular offset to any particular array, so the same offset can land on
 * different values in different arrays. The class is abstract and declares no constructor or
 * method, so its fields are reached statically.
 */
package app.ids;

/**
 * Styleable attribute arrays together with the index constants that point into them.
 */
public abstract class ResourceIds {

    /**
     * Each INDEX constant is a static final int set from a literal, so Java treats it as a
     * compile-time constant. Code that reads INDEX_1 gets the value 12 copied into its own class
     * file, and a changed value here reaches other classes only after they are recompiled. Reading
     * an INDEX constant does not trigger initialization of this class, while reading any IDS array
     * does.
     */
    public static final int INDEX_1 = 12;
    /**
     * INDEX_1, INDEX_2 and INDEX_4 all hold 12, so on the same array they read the same slot. The
     * names are interchangeable at run time. Offset 12 needs an array of at least 13 entries, such
     * as IDS_1 with 29.
     */
    public static final int INDEX_2 = 12;
    public static final int INDEX_3 = 7;
    public static final int INDEX_4 = 12;
    public static final int INDEX_5 = 2;
    public static final int INDEX_6 = 8;
    /**
     * INDEX_7 holds 60 and starts a run spread through the list: INDEX_15, INDEX_23, INDEX_30 and
     * onward to INDEX_83 hold 61, 64, 65 and so on up to 73. No constant in the list holds 62 or
     * 63. Offsets this large fit only arrays longer than 60 entries, such as IDS_19 with 127.
     */
    public static final int INDEX_7 = 60;
    public static final int INDEX_8 = 13;
    /**
     * INDEX_9 is 0, the first slot. It fits every array except the empty IDS_4 and IDS_14, where
     * even offset 0 throws ArrayIndexOutOfBoundsException because their length is 0.
     */
    public static final int INDEX_9 = 0;
    public static final int INDEX_10 = 13;
    public static final int INDEX_11 = 8;
    public static final int INDEX_12 = 13;
    public static final int INDEX_13 = 3;
    public static final int INDEX_14 = 9;
    public static final int INDEX_15 = 61;
    public static final int INDEX_16 = 14;
    /**
     * INDEX_17 is 1, which is already out of range for one-element arrays such as IDS_2, IDS_3,
     * IDS_25 and IDS_47, whose only valid offset is 0.
     */
    public static final int INDEX_17 = 1;
    public static final int INDEX_18 = 14;
    public static final int INDEX_19 = 9;
    public static final int INDEX_20 = 14;
    public static final int INDEX_21 = 4;
    public static final int INDEX_22 = 10;
    public static final int INDEX_23 = 64;
    public static final int INDEX_24 = 15;
    public static final int INDEX_25 = 15;
    public static final int INDEX_26 = 10;
    public static final int INDEX_27 = 15;
    public static final int INDEX_28 = 5;
    public static final int INDEX_29 = 11;
    public static final int INDEX_30 = 65;
    public static final int INDEX_31 = 16;
    public static final int INDEX_32 = 16;
    public static final int INDEX_33 = 16;
    public static final int INDEX_34 = 6;
    public static final int INDEX_35 = 12;
    public static final int INDEX_36 = 66;
    public static final int INDEX_37 = 17;
    public static final int INDEX_38 = 0;
    public static final int INDEX_39 = 19;
    public static final int INDEX_40 = 17;
    public static final int INDEX_41 = 13;
    public static final int INDEX_42 = 67;
    public static final int INDEX_43 = 18;
    public static final int INDEX_44 = 20;
    public static final int INDEX_45 = 18;
    public static final int INDEX_46 = 14;
    public static final int INDEX_47 = 68;
    public static final int INDEX_48 = 19;
    public static final int INDEX_49 = 21;
    public static final int INDEX_50 = 0;
    public static final int INDEX_51 = 19;
    public static final int INDEX_52 = 15;
    public static final int INDEX_53 = 69;
    public static final int INDEX_54 = 20;
    public static final int INDEX_55 = 1;
    public static final int INDEX_56 = 20;
    public static final int INDEX_57 = 0;
    public static final int INDEX_58 = 16;
    public static final int INDEX_59 = 70;
    public static final int INDEX_60 = 21;
    public static final int INDEX_61 = 0;
    public static final int INDEX_62 = 21;
    public static final int INDEX_63 = 1;
    public static final int INDEX_64 = 17;
    public static final int INDEX_65 = 71;
    public static final int INDEX_66 = 0;
    public static final int INDEX_67 = 22;
    public static final int INDEX_68 = 0;
    public static final int INDEX_69 = 1;
    public static final int INDEX_70 = 0;
    public static final int INDEX_71 = 22;
    public static final int INDEX_72 = 2;
    public static final int INDEX_73 = 18;
    public static final int INDEX_74 = 72;
    public static final int INDEX_75 = 1;
    public static final int INDEX_76 = 23;
    public static final int INDEX_77 = 1;
    public static final int INDEX_78 = 2;
    public static final int INDEX_79 = 1;
    public static final int INDEX_80 = 23;
    public static final int INDEX_81 = 3;
    public static final int INDEX_82 = 19;
    /**
     * INDEX_83 holds 73, the largest value of any INDEX constant here. IDS_133 has exactly 74
     * entries, so 73 is its last valid offset and reads 2130969715. Offset 74 on that array would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_83 = 73;
    public static final int INDEX_84 = 2;
    public static final int INDEX_85 = 24;
    public static final int INDEX_86 = 2;
    public static final int INDEX_87 = 3;
    public static final int INDEX_88 = 24;
    public static final int INDEX_89 = 4;
    public static final int INDEX_90 = 20;
    public static final int INDEX_91 = 3;
    public static final int INDEX_92 = 25;
    public static final int INDEX_93 = 25;
    public static final int INDEX_94 = 5;
    public static final int INDEX_95 = 21;
    public static final int INDEX_96 = 0;
    public static final int INDEX_97 = 4;
    public static final int INDEX_98 = 26;
    public static final int INDEX_99 = 1;
    public static final int INDEX_100 = 0;
    public static final int INDEX_101 = 26;
    public static final int INDEX_102 = 6;
    public static final int INDEX_103 = 22;
    public static final int INDEX_104 = 1;
    public static final int INDEX_105 = 5;
    public static final int INDEX_106 = 27;
    public static final int INDEX_107 = 2;
    public static final int INDEX_108 = 1;
    public static final int INDEX_109 = 27;
    public static final int INDEX_110 = 7;
    public static final int INDEX_111 = 23;
    public static final int INDEX_112 = 2;
    public static final int INDEX_113 = 6;
    public static final int INDEX_114 = 28;
    public static final int INDEX_115 = 3;
    public static final int INDEX_116 = 2;
    public static final int INDEX_117 = 28;
    public static final int INDEX_118 = 8;
    public static final int INDEX_119 = 24;
    public static final int INDEX_120 = 7;
    public static final int INDEX_121 = 29;
    public static final int INDEX_122 = 4;
    /**
     * INDEX_121, INDEX_127 and INDEX_123 hold 29, 30 and 31, so declaration order does not follow
     * value order. When renumbering or inserting constants, check the values rather than their
     * position in this list.
     */
    public static final int INDEX_123 = 31;
    public static final int INDEX_124 = 9;
    public static final int INDEX_125 = 25;
    public static final int INDEX_126 = 8;
    public static final int INDEX_127 = 30;
    public static final int INDEX_128 = 5;
    public static final int INDEX_129 = 0;
    public static final int INDEX_130 = 32;
    public static final int INDEX_131 = 26;
    public static final int INDEX_132 = 9;
    public static final int INDEX_133 = 31;
    public static final int INDEX_134 = 7;
    public static final int INDEX_135 = 1;
    public static final int INDEX_136 = 33;
    public static final int INDEX_137 = 27;
    public static final int INDEX_138 = 10;
    public static final int INDEX_139 = 32;
    public static final int INDEX_140 = 8;
    public static final int INDEX_141 = 2;
    public static final int INDEX_142 = 34;
    public static final int INDEX_143 = 28;
    public static final int INDEX_144 = 11;
    public static final int INDEX_145 = 33;
    public static final int INDEX_146 = 9;
    public static final int INDEX_147 = 35;
    public static final int INDEX_148 = 29;
    public static final int INDEX_149 = 12;
    public static final int INDEX_150 = 34;
    public static final int INDEX_151 = 10;
    public static final int INDEX_152 = 30;
    public static final int INDEX_153 = 13;
    public static final int INDEX_154 = 35;
    public static final int INDEX_155 = 0;
    public static final int INDEX_156 = 31;
    public static final int INDEX_157 = 14;
    public static final int INDEX_158 = 36;
    public static final int INDEX_159 = 0;
    public static final int INDEX_160 = 1;
    public static final int INDEX_161 = 32;
    public static final int INDEX_162 = 15;
    public static final int INDEX_163 = 37;
    public static final int INDEX_164 = 1;
    public static final int INDEX_165 = 2;
    public static final int INDEX_166 = 33;
    public static final int INDEX_167 = 16;
    /**
     * INDEX_168 and INDEX_194 both hold 39, and INDEX_173 and INDEX_201 both hold 40. 38 appears
     * only in INDEX_190, so the 29 to 59 range also reaches some offsets through more than one
     * name.
     */
    public static final int INDEX_168 = 39;
    public static final int INDEX_169 = 2;
    public static final int INDEX_170 = 3;
    public static final int INDEX_171 = 34;
    public static final int INDEX_172 = 17;
    public static final int INDEX_173 = 40;
    public static final int INDEX_174 = 3;
    public static final int INDEX_175 = 4;
    public static final int INDEX_176 = 35;
    public static final int INDEX_177 = 18;
    public static final int INDEX_178 = 41;
    public static final int INDEX_179 = 4;
    public static final int INDEX_180 = 0;
    public static final int INDEX_181 = 0;
    public static final int INDEX_182 = 36;
    public static final int INDEX_183 = 19;
    public static final int INDEX_184 = 5;
    public static final int INDEX_185 = 1;
    public static final int INDEX_186 = 37;
    public static final int INDEX_187 = 20;
    public static final int INDEX_188 = 6;
    public static final int INDEX_189 = 2;
    public static final int INDEX_190 = 38;
    public static final int INDEX_191 = 21;
    public static final int INDEX_192 = 7;
    public static final int INDEX_193 = 3;
    public static final int INDEX_194 = 39;
    public static final int INDEX_195 = 23;
    public static final int INDEX_196 = 0;
    public static final int INDEX_197 = 0;
    public static final int INDEX_198 = 8;
    public static final int INDEX_199 = 0;
    public static final int INDEX_200 = 4;
    public static final int INDEX_201 = 40;
    public static final int INDEX_202 = 1;
    public static final int INDEX_203 = 1;
    public static final int INDEX_204 = 9;
    public static final int INDEX_205 = 5;
    public static final int INDEX_206 = 41;
    public static final int INDEX_207 = 2;
    public static final int INDEX_208 = 0;
    public static final int INDEX_209 = 6;
    public static final int INDEX_210 = 42;
    public static final int INDEX_211 = 0;
    public static final int INDEX_212 = 3;
    public static final int INDEX_213 = 0;
    public static final int INDEX_214 = 7;
    public static final int INDEX_215 = 43;
    public static final int INDEX_216 = 3;
    public static final int INDEX_217 = 1;
    public static final int INDEX_218 = 4;
    public static final int INDEX_219 = 1;
    public static final int INDEX_220 = 0;
    public static final int INDEX_221 = 8;
    public static final int INDEX_222 = 44;
    public static final int INDEX_223 = 0;
    public static final int INDEX_224 = 2;
    public static final int INDEX_225 = 5;
    public static final int INDEX_226 = 2;
    public static final int INDEX_227 = 9;
    public static final int INDEX_228 = 45;
    public static final int INDEX_229 = 1;
    public static final int INDEX_230 = 0;
    public static final int INDEX_231 = 6;
    public static final int INDEX_232 = 3;
    public static final int INDEX_233 = 10;
    public static final int INDEX_234 = 46;
    public static final int INDEX_235 = 2;
    public static final int INDEX_236 = 4;
    public static final int INDEX_237 = 12;
    public static final int INDEX_238 = 47;
    public static final int INDEX_239 = 3;
    public static final int INDEX_240 = 0;
    public static final int INDEX_241 = 5;
    public static final int INDEX_242 = 0;
    public static final int INDEX_243 = 14;
    public static final int INDEX_244 = 48;
    public static final int INDEX_245 = 4;
    public static final int INDEX_246 = 0;
    public static final int INDEX_247 = 1;
    public static final int INDEX_248 = 6;
    public static final int INDEX_249 = 1;
    public static final int INDEX_250 = 1;
    public static final int INDEX_251 = 49;
    public static final int INDEX_252 = 5;
    public static final int INDEX_253 = 1;
    public static final int INDEX_254 = 2;
    public static final int INDEX_255 = 7;
    public static final int INDEX_256 = 2;
    public static final int INDEX_257 = 2;
    public static final int INDEX_258 = 0;
    public static final int INDEX_259 = 50;
    public static final int INDEX_260 = 6;
    public static final int INDEX_261 = 3;
    public static final int INDEX_262 = 3;
    public static final int INDEX_263 = 11;
    public static final int INDEX_264 = 3;
    public static final int INDEX_265 = 3;
    public static final int INDEX_266 = 51;
    public static final int INDEX_267 = 7;
    public static final int INDEX_268 = 4;
    public static final int INDEX_269 = 4;
    public static final int INDEX_270 = 12;
    public static final int INDEX_271 = 4;
    public static final int INDEX_272 = 4;
    public static final int INDEX_273 = 0;
    public static final int INDEX_274 = 52;
    public static final int INDEX_275 = 8;
    public static final int INDEX_276 = 5;
    public static final int INDEX_277 = 5;
    public static final int INDEX_278 = 5;
    public static final int INDEX_279 = 5;
    public static final int INDEX_280 = 1;
    public static final int INDEX_281 = 53;
    public static final int INDEX_282 = 6;
    public static final int INDEX_283 = 6;
    public static final int INDEX_284 = 0;
    public static final int INDEX_285 = 6;
    public static final int INDEX_286 = 6;
    public static final int INDEX_287 = 2;
    public static final int INDEX_288 = 54;
    public static final int INDEX_289 = 7;
    public static final int INDEX_290 = 7;
    public static final int INDEX_291 = 1;
    public static final int INDEX_292 = 7;
    public static final int INDEX_293 = 7;
    public static final int INDEX_294 = 3;
    public static final int INDEX_295 = 55;
    public static final int INDEX_296 = 0;
    public static final int INDEX_297 = 8;
    public static final int INDEX_298 = 8;
    public static final int INDEX_299 = 2;
    public static final int INDEX_300 = 8;
    public static final int INDEX_301 = 8;
    public static final int INDEX_302 = 4;
    public static final int INDEX_303 = 56;
    public static final int INDEX_304 = 1;
    public static final int INDEX_305 = 9;
    public static final int INDEX_306 = 9;
    public static final int INDEX_307 = 3;
    public static final int INDEX_308 = 9;
    public static final int INDEX_309 = 9;
    public static final int INDEX_310 = 5;
    public static final int INDEX_311 = 57;
    public static final int INDEX_312 = 2;
    public static final int INDEX_313 = 10;
    public static final int INDEX_314 = 10;
    public static final int INDEX_315 = 4;
    public static final int INDEX_316 = 10;
    public static final int INDEX_317 = 6;
    public static final int INDEX_318 = 58;
    public static final int INDEX_319 = 11;
    public static final int INDEX_320 = 11;
    public static final int INDEX_321 = 6;
    public static final int INDEX_322 = 11;
    public static final int INDEX_323 = 7;
    /**
     * INDEX_324, the last constant, holds 59. The offsets 57, 58 and 59 sit in INDEX_311,
     * INDEX_318 and INDEX_324, and 60 is held by INDEX_7 near the top. Together the constants
     * cover every offset from 0 to 61 and from 64 to 73.
     */
    public static final int INDEX_324 = 59;

    /**
     * IDS_1 has 29 entries, so offsets 0 to 28 are valid for it. Like every IDS field, it is built
     * by the class's static initializer on first initialization. Here final fixes only the
     * reference, not the contents: any element can still be written, and such a write is seen by
     * every reader because all of them share this one array object.
     */
    public static final int[] IDS_1 = {2130968655, 2130968662, 2130968663, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908,
            2130968909, 2130968984, 2130969004, 2130969005, 2130969037, 2130969174, 2130969182, 2130969190,
            2130969191, 2130969195, 2130969216, 2130969239, 2130969365, 2130969496, 2130969552, 2130969560,
            2130969561, 2130969706, 2130969710, 2130969853, 2130969867};
    /**
     * IDS_2 holds the single value 16842931. The same value is the first entry of IDS_44, IDS_69
     * and IDS_102, so offset 0 reads it from each of those four arrays.
     */
    public static final int[] IDS_2 = {16842931};
    public static final int[] IDS_3 = {16843071};
    /**
     * IDS_4 has length 0, so a loop over it runs no iterations and any offset throws. IDS_14 has
     * the same empty contents but is a separate object: IDS_4 == IDS_14 is false, while
     * Arrays.equals on them returns true.
     */
    public static final int[] IDS_4 = {};
    /**
     * IDS_5 has 6 entries. Five of them also occur in IDS_1 in the same relative order, and only
     * 2130968819 does not. Shared values sit at different offsets: 2130969174 is at offset 3 here
     * but at offset 13 in IDS_1, so an offset chosen for one array cannot be reused on the other.
     */
    public static final int[] IDS_5 = {2130968655, 2130968662, 2130968819, 2130969174, 2130969710, 2130969867};
    public static final int[] IDS_6 = {2130969064, 2130969223};
    /**
     * The values fall in two bands, one near 16.8 million and one above 2130968000. Where an array
     * mixes them, as IDS_7 does with one low value followed by seven high ones, the lower-band
     * values come first.
     */
    public static final int[] IDS_7 = {16842994, 2130968733, 2130968736, 2130969354, 2130969355, 2130969492, 2130969637, 2130969657};
    /**
     * IDS_8 and IDS_124 hold the same six values in the same order, but as two separate arrays. A
     * write into one does not change the other.
     */
    public static final int[] IDS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_9 = {16842960, 16843161};
    public static final int[] IDS_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * IDS_11 has 9 entries: three from the lower band, then six from the upper. Its offset-3
     * entry, 2130969037, also appears in IDS_1, IDS_22, IDS_48, IDS_50, IDS_75, IDS_100, IDS_102,
     * IDS_114 and IDS_121 at varying offsets, and is the only value of IDS_47.
     */
    public static final int[] IDS_11 = {16842964, 16843919, 16844096, 2130969037, 2130969065, 2130969343, 2130969344, 2130969345,
            2130969696};
    public static final int[] IDS_12 = {2130969687, 2130969688, 2130969692, 2130969693};
    public static final int[] IDS_13 = {2130969339, 2130969340, 2130969341};
    public static final int[] IDS_14 = {};
    public static final int[] IDS_15 = {16843033, 2130969675, 2130969850, 2130969851};
    public static final int[] IDS_16 = {16843074, 2130969843, 2130969844, 2130969845};
    /**
     * IDS_17 has 7 entries, all from the lower band.
     */
    public static final int[] IDS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * IDS_18 has 22 entries. Its last two, 2130969755 and 2130969812, are also the last two
     * entries of IDS_131, so they sit at offsets 20 and 21 here but at 14 and 15 there.
     */
    public static final int[] IDS_18 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969017, 2130969018,
            2130969019, 2130969020, 2130969022, 2130969023, 2130969024, 2130969025, 2130969041, 2130969098,
            2130969138, 2130969148, 2130969268, 2130969347, 2130969755, 2130969812};
    /**
     * IDS_19 has 127 entries, two from the lower band followed by 125 from the upper. Any offset
     * from 0 to 126 is in range for it, which covers every INDEX value.
     */
    public static final int[] IDS_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625, 2130968645,
            2130968705, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739,
            2130968766, 2130968777, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838,
            2130968839, 2130968864, 2130968866, 2130968888, 2130968919, 2130969001, 2130969002, 2130969003,
            2130969007, 2130969012, 2130969030, 2130969031, 2130969034, 2130969035, 2130969036, 2130969190,
            2130969208, 2130969350, 2130969351, 2130969352, 2130969353, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969524, 2130969525,
            2130969526, 2130969551, 2130969553, 2130969568, 2130969570, 2130969571, 2130969572, 2130969609,
            2130969610, 2130969611, 2130969612, 2130969667, 2130969668, 2130969720, 2130969778, 2130969780,
            2130969781, 2130969782, 2130969784, 2130969785, 2130969786, 2130969787, 2130969799, 2130969801,
            2130969870, 2130969871, 2130969873, 2130969874, 2130969916, 2130969931, 2130969932, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940};
    /**
     * IDS_20 has 27 entries, all from the upper band, so valid offsets are 0 to 26.
     */
    public static final int[] IDS_20 = {2130968643, 2130968656, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672,
            2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968681, 2130968682, 2130969192, 2130969193, 2130969267, 2130969423, 2130969427, 2130969503,
            2130969505, 2130969914, 2130969915};
    public static final int[] IDS_21 = {16843065, 2130969179, 2130969217, 2130969222, 2130969436, 2130969629, 2130969631, 2130969883,
            2130969886, 2130969893};
    public static final int[] IDS_22 = {2130968621, 2130968664, 2130969037, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
            2130969088, 2130969089, 2130969183, 2130969432, 2130969495, 2130969516, 2130969518, 2130969519,
            2130969582};
    public static final int[] IDS_23 = {16843072, 2130968894, 2130969233, 2130969616, 2130969624};
    /**
     * IDS_24 has 24 entries, three from the lower band. Seven of IDS_61's eight values also occur
     * here; only 2130969521 is missing.
     */
    public static final int[] IDS_24 = {16843039, 16843040, 16843840, 2130968664, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969157, 2130969370, 2130969371,
            2130969372, 2130969516, 2130969518, 2130969519, 2130969523, 2130969616, 2130969624, 2130969628};
    /**
     * IDS_25 holds a single value, so only offset 0 is valid.
     */
    public static final int[] IDS_25 = {2130968626};
    public static final int[] IDS_26 = {2130969567, 2130969627};
    /**
     * IDS_27 has 13 entries and starts with 16843071, the only value of IDS_3. It also holds five
     * of the seven consecutive values 2130968910 to 2130968916 that open IDS_117, skipping
     * 2130968912 and 2130968915.
     */
    public static final int[] IDS_27 = {16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748,
            2130968910, 2130968911, 2130968913, 2130968914, 2130968916};
    /**
     * IDS_28 holds the 11 consecutive values 2130968750 to 2130968760. The entry at offset k is
     * therefore 2130968750 + k; for example, offset 4 gives 2130968754, and offset 10 gives the
     * last.
     */
    public static final int[] IDS_28 = {2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
            2130968758, 2130968759, 2130968760};
    public static final int[] IDS_29 = {16843016, 2130968763, 2130968764, 2130968765};
    /**
     * IDS_30 has 42 entries: seven from the lower band, then 35 from the upper.
     */
    public static final int[] IDS_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968769, 2130968770,
            2130968774, 2130968775, 2130968778, 2130968779, 2130968780, 2130968782, 2130968783, 2130968784,
            2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794, 2130968795, 2130968797,
            2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969053,
            2130969180, 2130969196, 2130969200, 2130969590, 2130969616, 2130969624, 2130969634, 2130969802,
            2130969818};
    public static final int[] IDS_31 = {2130968768, 2130968789, 2130968790, 2130968791, 2130969613, 2130969658, 2130969659};
    public static final int[] IDS_32 = {2130969218, 2130969220, 2130969221};
    public static final int[] IDS_33 = {2130968808, 2130968811};
    /**
     * IDS_34's middle entry, 2130969401, is the only value of IDS_108. It is at offset 1 here and
     * offset 0 there.
     */
    public static final int[] IDS_34 = {2130968809, 2130969401, 2130969614};
    /**
     * IDS_35 has 24 entries, all from the upper band.
     */
    public static final int[] IDS_35 = {2130968823, 2130968824, 2130968825, 2130968917, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969082, 2130969150, 2130969426, 2130969598,
            2130969600, 2130969697, 2130969853, 2130969855, 2130969856, 2130969863, 2130969866, 2130969869};
    public static final int[] IDS_36 = {2130969277, 2130969278};
    public static final int[] IDS_37 = {16843173, 16843551, 16844359, 2130968627, 2130969263};
    /**
     * IDS_38 and IDS_80 share their first two entries, so offsets 0 and 1 agree. Offset 2 differs:
     * it reads 2130968740 here but 2130968732 in IDS_80.
     */
    public static final int[] IDS_38 = {16843015, 2130968730, 2130968740, 2130968741};
    /**
     * IDS_39 has 124 entries, 27 from the lower band followed by 97 from the upper. It shares a
     * long run from 2130969279 upward with IDS_40, IDS_42 and IDS_67, but at different offsets in
     * each.
     */
    public static final int[] IDS_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633,
            2130968686, 2130968687, 2130968688, 2130968762, 2130968899, 2130968900, 2130969016, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969170, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969337, 2130969342, 2130969486, 2130969487, 2130969532, 2130969540, 2130969549,
            2130969562, 2130969563, 2130969564, 2130969896, 2130969898, 2130969900, 2130969921};
    public static final int[] IDS_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
            2130968762, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968896, 2130968899,
            2130968900, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
            2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969170, 2130969271, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969338, 2130969342};
    public static final int[] IDS_41 = {2130968902, 2130969544};
    public static final int[] IDS_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968633, 2130968686, 2130968687, 2130968688, 2130968762, 2130968895, 2130968899,
            2130968900, 2130969000, 2130969016, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969170, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969486, 2130969487, 2130969532,
            2130969540, 2130969549, 2130969564, 2130969685, 2130969898, 2130969900};
    public static final int[] IDS_43 = {2130969262, 2130969695};
    /**
     * IDS_44 has 7 entries and opens with 16842931, the only value of IDS_2.
     */
    public static final int[] IDS_44 = {16842931, 2130969274, 2130969275, 2130969276, 2130969325, 2130969335, 2130969336};
    public static final int[] IDS_45 = {2130968642, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985,
            2130968986, 2130968987, 2130969434};
    public static final int[] IDS_46 = {2130968639, 2130968640, 2130968683, 2130968831, 2130969021, 2130969156, 2130969666, 2130969824};
    /**
     * IDS_47 holds only 2130969037, a value that also occurs in many longer arrays here.
     */
    public static final int[] IDS_47 = {2130969037};
    public static final int[] IDS_48 = {2130968822, 2130969037, 2130969075, 2130969076, 2130969180, 2130969634, 2130969647};
    public static final int[] IDS_49 = {2130968689, 2130968690};
    public static final int[] IDS_50 = {16842766, 2130968664, 2130968665, 2130968704, 2130969037, 2130969053, 2130969090, 2130969091,
            2130969180, 2130969194, 2130969425, 2130969558, 2130969590, 2130969616, 2130969624, 2130969634,
            2130969908};
    /**
     * IDS_51 holds 2130968689, the first of IDS_49's two entries. Offset 0 therefore reads the
     * same value from both arrays, while offset 1 exists only in IDS_49.
     */
    public static final int[] IDS_51 = {2130968689};
    public static final int[] IDS_52 = {2130969250, 2130969348};
    /**
     * IDS_53 holds the 8 consecutive values 2130969139 to 2130969146, so offset k reads 2130969139
     * + k; offset 7 gives 2130969146.
     */
    public static final int[] IDS_53 = {2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146};
    public static final int[] IDS_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969137, 2130969147, 2130969148, 2130969149,
            2130969905};
    public static final int[] IDS_55 = {16843017, 16843264, 2130969152};
    public static final int[] IDS_56 = {16842755, 16842960, 16842961};
    /**
     * IDS_57 is IDS_56 without its middle value. Offset 1 reads 16842960 in IDS_56 but 16842961
     * here, and offset 2, valid in IDS_56, throws here.
     */
    public static final int[] IDS_57 = {16842755, 16842961};
    public static final int[] IDS_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] IDS_59 = {16843173, 16844052};
    public static final int[] IDS_60 = {2130968629, 2130968701, 2130968723, 2130968918, 2130968973, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969514, 2130969592, 2130969593, 2130969594, 2130969924};
    public static final int[] IDS_61 = {2130969370, 2130969371, 2130969372, 2130969516, 2130969518, 2130969519, 2130969521, 2130969523};
    /**
     * IDS_62 has 19 entries. It differs from IDS_63 from offset 1 on, because it includes 16843552
     * and 16843553, which IDS_63 lacks. Offset 1 reads 16843552 here and 16843554 there.
     */
    public static final int[] IDS_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968977, 2130969153, 2130969486, 2130969488, 2130969896, 2130969898,
            2130969900};
    public static final int[] IDS_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968977, 2130969153, 2130969486, 2130969488, 2130969898, 2130969900, 2130969926,
            2130969927, 2130969928, 2130969929, 2130969930};
    public static final int[] IDS_64 = {2130968977, 2130969016, 2130969153, 2130969260, 2130969488, 2130969532, 2130969535, 2130969536,
            2130969537, 2130969538, 2130969660, 2130969898};
    /**
     * IDS_65 and IDS_63 each have 21 entries and agree on offsets 0 to 15. From offset 16 they
     * part: IDS_65 runs 2130969925 to 2130969929, while IDS_63 runs 2130969926 to 2130969930.
     * Offset 16 therefore reads 2130969925 here and 2130969926 there.
     */
    public static final int[] IDS_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968977, 2130969153, 2130969486, 2130969488, 2130969898, 2130969900, 2130969925,
            2130969926, 2130969927, 2130969928, 2130969929};
    public static final int[] IDS_66 = {2130969153, 2130969488, 2130969489, 2130969490, 2130969506, 2130969508, 2130969509, 2130969902,
            2130969903, 2130969904, 2130969918, 2130969919, 2130969920};
    /**
     * IDS_67 has 76 entries, nine from the lower band.
     */
    public static final int[] IDS_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968686, 2130968687, 2130968688, 2130968762, 2130968899, 2130968900, 2130969170, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969424,
            2130969429, 2130969435, 2130969439};
    /**
     * IDS_68 has 9 entries: five from the lower band, then four from the upper.
     */
    public static final int[] IDS_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969005, 2130969010, 2130969430, 2130969632};
    public static final int[] IDS_69 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_70 = {2130969215, 2130969219, 2130969892};
    public static final int[] IDS_71 = {16843436, 16843437};
    public static final int[] IDS_72 = {2130968657, 2130968658, 2130968659, 2130968660, 2130968664};
    /**
     * IDS_73 holds the six consecutive values 2130969373 to 2130969378, so offset k reads
     * 2130969373 + k.
     */
    public static final int[] IDS_73 = {2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378};
    public static final int[] IDS_74 = {16843296, 16843916, 2130969029, 2130969653, 2130969654, 2130969655, 2130969656};
    public static final int[] IDS_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968928,
            2130969037, 2130969195, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969590,
            2130969616, 2130969624, 2130969698, 2130969699, 2130969868};
    public static final int[] IDS_76 = {16842766, 2130968767, 2130969613, 2130969659};
    public static final int[] IDS_77 = {16843277, 2130968664, 2130968988, 2130968989, 2130968990, 2130968991, 2130969501, 2130969569,
            2130969941, 2130969942, 2130969943};
    public static final int[] IDS_78 = {16843191, 16843192, 16843193, 16843194, 2130969231, 2130969243, 2130969244, 2130969251,
            2130969252, 2130969257};
    public static final int[] IDS_79 = {16843237, 2130968745, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774, 2130969590,
            2130969616, 2130969624, 2130969689, 2130969698, 2130969699};
    public static final int[] IDS_80 = {16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740, 2130968761, 2130968776,
            2130969054, 2130969061, 2130969910};
    public static final int[] IDS_81 = {2130969690, 2130969691};
    public static final int[] IDS_82 = {2130969006, 2130969008, 2130969009, 2130969011, 2130969269};
    public static final int[] IDS_83 = {2130968740, 2130969910};
    /**
     * IDS_84 holds only 2130969616 and 2130969624. The same two values sit side by side in IDS_23,
     * IDS_24, IDS_30 and other arrays.
     */
    public static final int[] IDS_84 = {2130969616, 2130969624};
    public static final int[] IDS_85 = {2130969828, 2130969829, 2130969830, 2130969831, 2130969887, 2130969888, 2130969889};
    public static final int[] IDS_86 = {16843958, 16844159, 2130969347};
    /**
     * IDS_86 and IDS_87 differ only at offset 0 (16843958 versus 16842804). Offsets 1 and 2 read
     * the same values from both.
     */
    public static final int[] IDS_87 = {16842804, 16844159, 2130969347};
    public static final int[] IDS_88 = {2130968664, 2130968810, 2130969261};
    public static final int[] IDS_89 = {2130969366, 2130969368, 2130969495, 2130969707, 2130969854};
    public static final int[] IDS_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968628, 2130968903,
            2130969201, 2130969202, 2130969504, 2130969630, 2130969876};
    public static final int[] IDS_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969557, 2130969700};
    /**
     * IDS_93 holds the six consecutive values 2130969440 to 2130969445, so offset k reads
     * 2130969440 + k.
     */
    public static final int[] IDS_93 = {2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445};
    public static final int[] IDS_94 = {2130968630, 2130968633, 2130969016, 2130969485, 2130969487, 2130969532, 2130969562, 2130969563,
            2130969564, 2130969898};
    public static final int[] IDS_95 = {2130969507, 2130969510};
    public static final int[] IDS_96 = {2130968637, 2130968974, 2130969271, 2130969446, 2130969486, 2130969635};
    public static final int[] IDS_97 = {2130968992, 2130969272};
    public static final int[] IDS_98 = {2130969752, 2130969753, 2130969754};
    public static final int[] IDS_99 = {16843093, 16843097, 16843173, 2130969369, 2130969616};
    public static final int[] IDS_100 = {2130968614, 2130968664, 2130969037, 2130969229, 2130969230, 2130969235, 2130969236, 2130969240,
            2130969241, 2130969242, 2130969254, 2130969255, 2130969256, 2130969257, 2130969266, 2130969431};
    public static final int[] IDS_101 = {2130969173, 2130969238, 2130969433, 2130969516, 2130969521, 2130969523, 2130969616, 2130969624};
    /**
     * IDS_102 has 36 entries, the first four from the lower band. It opens with 16842931, the only
     * value of IDS_2.
     */
    public static final int[] IDS_102 = {16842931, 16842964, 16842973, 16843039, 2130968707, 2130969008, 2130969009, 2130969027,
            2130969037, 2130969173, 2130969230, 2130969232, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969253, 2130969255, 2130969257, 2130969258, 2130969431, 2130969616, 2130969624, 2130969701,
            2130969702, 2130969703, 2130969704, 2130969877};
    public static final int[] IDS_103 = {2130968807, 2130969751};
    public static final int[] IDS_104 = {2130968644, 2130969013, 2130969014, 2130969015, 2130969346, 2130969420, 2130969428, 2130969491,
            2130969499, 2130969512, 2130969591, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674,
            2130969878, 2130969879, 2130969880};
    public static final int[] IDS_105 = {16843126, 16843465, 2130969513};
    public static final int[] IDS_106 = {2130969686};
    public static final int[] IDS_107 = {16842972, 16843551, 2130969313, 2130969486, 2130969921};
    public static final int[] IDS_108 = {2130969401};
    public static final int[] IDS_109 = {2130969437, 2130969913};
    public static final int[] IDS_110 = {2130969515, 2130969522};
    public static final int[] IDS_111 = {16842948, 16842987, 16842993, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
            2130969273, 2130969588, 2130969665, 2130969676};
    public static final int[] IDS_112 = {2130969224};
    public static final int[] IDS_113 = {2130968696};
    public static final int[] IDS_114 = {16842804, 16843087, 16843088, 2130968664, 2130968993, 2130968995, 2130969037, 2130969151,
            2130969181, 2130969495, 2130969698, 2130969699, 2130969852};
    public static final int[] IDS_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632,
            2130968646, 2130968654, 2130968664, 2130968812, 2130968893, 2130968994, 2130969158, 2130969173,
            2130969181, 2130969203, 2130969270, 2130969565, 2130969566, 2130969606, 2130969607, 2130969608,
            2130969705, 2130969716, 2130969909, 2130969922};
    /**
     * IDS_116 has 10 entries spanning 2130968923 to 2130968933 without 2130968928, so the
     * offset-plus-base rule breaks midway: offset 4 reads 2130968927 and offset 5 reads
     * 2130968929.
     */
    public static final int[] IDS_116 = {2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931,
            2130968932, 2130968933};
    /**
     * IDS_117 has 11 entries; offsets 0 to 6 hold the consecutive values 2130968910 to 2130968916.
     */
    public static final int[] IDS_117 = {2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969616,
            2130969624, 2130969698, 2130969699};
    public static final int[] IDS_118 = {16843039, 16843040, 16843840, 2130968664, 2130968691, 2130968922, 2130969616, 2130969624};
    /**
     * IDS_119 has 30 entries: five from the lower band, then 25 from the upper.
     */
    public static final int[] IDS_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969171, 2130969172, 2130969264, 2130969265,
            2130969438, 2130969825, 2130969826, 2130969827, 2130969832, 2130969833, 2130969834, 2130969838,
            2130969839, 2130969840, 2130969841, 2130969842, 2130969846, 2130969847, 2130969848, 2130969883,
            2130969884, 2130969885, 2130969890, 2130969891, 2130969892};
    public static final int[] IDS_120 = {2130969662, 2130969663, 2130969664};
    public static final int[] IDS_121 = {16843039, 2130968612, 2130968634, 2130968661, 2130968664, 2130968665, 2130969037, 2130969421,
            2130969616, 2130969624};
    public static final int[] IDS_122 = {16842930, 16843126, 16843131, 16843362, 2130969552};
    public static final int[] IDS_123 = {16842960, 2130968901};
    public static final int[] IDS_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_125 = {16843161};
    public static final int[] IDS_126 = {2130968996};
    public static final int[] IDS_127 = {16843044, 16843045, 16843074, 2130969636, 2130969669, 2130969718, 2130969719, 2130969721,
            2130969835, 2130969836, 2130969837, 2130969882, 2130969894, 2130969895};
    public static final int[] IDS_128 = {2130969910};
    public static final int[] IDS_129 = {16842754, 16842994, 16843087};
    /**
     * IDS_130 has 27 entries from 2130969722 to 2130969750, with 2130969744 and 2130969747
     * missing. Offset 21 reads 2130969743 and offset 22 jumps to 2130969745.
     */
    public static final int[] IDS_130 = {2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729,
            2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737,
            2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969745, 2130969746,
            2130969748, 2130969749, 2130969750};
    /**
     * IDS_131 has 16 entries: twelve from the lower band and four from the upper.
     */
    public static final int[] IDS_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969138, 2130969148, 2130969755, 2130969812};
    public static final int[] IDS_132 = {2130969807};
    /**
     * IDS_133 has 74 entries, so its valid offsets run from 0 to 73, the full range the INDEX
     * constants span.
     */
    public static final int[] IDS_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968975,
            2130968976, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049,
            2130969050, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969062,
            2130969063, 2130969066, 2130969175, 2130969176, 2130969177, 2130969178, 2130969186, 2130969187,
            2130969188, 2130969189, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969541,
            2130969542, 2130969543, 2130969554, 2130969555, 2130969556, 2130969616, 2130969624, 2130969678,
            2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969713, 2130969714,
            2130969715};
    public static final int[] IDS_134 = {16842804, 2130969051, 2130969052};
    /**
     * IDS_135 has 30 entries. It holds the consecutive values 2130968904 to 2130968909 at offsets
     * 5 to 10, while IDS_1 holds the same six at offsets 3 to 8.
     */
    public static final int[] IDS_135 = {16842927, 16843072, 2130968731, 2130968820, 2130968821, 2130968904, 2130968905, 2130968906,
            2130968907, 2130968908, 2130968909, 2130969365, 2130969367, 2130969422, 2130969431, 2130969493,
            2130969494, 2130969552, 2130969706, 2130969708, 2130969709, 2130969853, 2130969857, 2130969858,
            2130969859, 2130969860, 2130969861, 2130969862, 2130969864, 2130969865};
    public static final int[] IDS_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664, 2130969633};
    /**
     * IDS_137 has 12 entries: 16843552 to 16843560, then 16843770, 16843840 and 2130969896.
     */
    public static final int[] IDS_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969896};
    public static final int[] IDS_138 = {16842960, 2130968652, 2130968897, 2130968898, 2130969032, 2130969272, 2130969483, 2130969532,
            2130969677, 2130969897, 2130969899};
    /**
     * IDS_139 opens with 2130968901, which is IDS_123's offset-1 entry.
     */
    public static final int[] IDS_139 = {2130968901, 2130969578, 2130969579, 2130969580, 2130969581};
    public static final int[] IDS_140 = {16842752, 16842970, 2130969517, 2130969520, 2130969823};
    public static final int[] IDS_141 = {16842964, 2130968664, 2130968665};
    /**
     * IDS_142 holds only 16842948. The same value is the first entry of IDS_39, IDS_40, IDS_42,
     * IDS_67 and IDS_111.
     */
    public static final int[] IDS_142 = {16842948};
    /**
     * IDS_143, the last array, has three entries, all from the lower band, so offsets 0 to 2 are
     * valid.
     */
    public static final int[] IDS_143 = {16842960, 16842994, 16842995};

}
