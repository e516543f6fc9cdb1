/*
 * Holds the app's view id constants in two forms: a block of raw int values, each named by the
 * hexadecimal form of its own value, and a block of aliases that copy named R.id entries. No code
 * runs here; every member is a static final int, so callers read the values directly with no setup
 * and no order of calls.
 */
package com.business.card.edit;

/**
 * Final, so it can't be subclassed, and all its members are static.
 */
public final class ResourceIds {
	/**
	 * Each raw constant's decimal value equals the hex in its name: 0x7F080126 is 0x7F000000
	 * (2130706432) plus 0x80000 (524288) plus 0x126 (294), giving 2131231014. When adding one,
	 * keep name and value in step, because the name is the only readable form of the value.
	 */
	public static final int ID_7F080126 = 2131231014;

	public static final int ID_7F080265 = 2131231333;

	public static final int ID_7F0803B7 = 2131231671;

	/**
	 * The raw block is not sorted by value; it cycles through separate runs in turn (0x7F080126,
	 * 0x7F080265, 0x7F0803B7, then 0x7F08016B, 0x7F080266, 0x7F0803B8), so any search by value
	 * must scan the whole list rather than rely on order.
	 */
	public static final int ID_7F08016B = 2131231083;

	public static final int ID_7F080266 = 2131231334;

	public static final int ID_7F0803B8 = 2131231672;

	public static final int ID_7F08016C = 2131231084;

	public static final int ID_7F080267 = 2131231335;

	public static final int ID_7F0803B9 = 2131231673;

	public static final int ID_7F08016D = 2131231085;

	public static final int ID_7F080268 = 2131231336;

	public static final int ID_7F0803BA = 2131231674;

	public static final int ID_7F080171 = 2131231089;

	public static final int ID_7F080269 = 2131231337;

	public static final int ID_7F0803BB = 2131231675;

	public static final int ID_7F080172 = 2131231090;

	public static final int ID_7F08026A = 2131231338;

	public static final int ID_7F0803BC = 2131231676;

	public static final int ID_7F080173 = 2131231091;

	public static final int ID_7F08026B = 2131231339;

	public static final int ID_7F0803BD = 2131231677;

	public static final int ID_7F080174 = 2131231092;

	public static final int ID_7F08026C = 2131231340;

	public static final int ID_7F0803BE = 2131231678;

	public static final int ID_7F080175 = 2131231093;

	public static final int ID_7F08026D = 2131231341;

	public static final int ID_7F0803BF = 2131231679;

	public static final int ID_7F080178 = 2131231096;

	public static final int ID_7F08026E = 2131231342;

	public static final int ID_7F0803C0 = 2131231680;

	public static final int ID_7F08017A = 2131231098;

	public static final int ID_7F08028A = 2131231370;

	public static final int ID_7F0803C1 = 2131231681;

	public static final int ID_7F08017C = 2131231100;

	public static final int ID_7F08028B = 2131231371;

	public static final int ID_7F0803C2 = 2131231682;

	public static final int ID_7F080188 = 2131231112;

	public static final int ID_7F08029F = 2131231391;

	public static final int ID_7F0803C3 = 2131231683;

	public static final int ID_7F080189 = 2131231113;

	public static final int ID_7F0802A0 = 2131231392;

	public static final int ID_7F0803C4 = 2131231684;

	public static final int ID_7F08018A = 2131231114;

	public static final int ID_7F0802A2 = 2131231394;

	public static final int ID_7F0803C5 = 2131231685;

	public static final int ID_7F08018B = 2131231115;

	public static final int ID_7F0802A7 = 2131231399;

	public static final int ID_7F0803C6 = 2131231686;

	public static final int ID_7F080194 = 2131231124;

	public static final int ID_7F0802AF = 2131231407;

	public static final int ID_7F0803C7 = 2131231687;

	public static final int ID_7F080196 = 2131231126;

	public static final int ID_7F0802B0 = 2131231408;

	public static final int ID_7F0803C8 = 2131231688;

	public static final int ID_7F0801A4 = 2131231140;

	public static final int ID_7F0802B1 = 2131231409;

	public static final int ID_7F0803C9 = 2131231689;

	public static final int ID_7F0801B6 = 2131231158;

	public static final int ID_7F080302 = 2131231490;

	public static final int ID_7F0803CA = 2131231690;

	public static final int ID_7F0801B9 = 2131231161;

	public static final int ID_7F080305 = 2131231493;

	public static final int ID_7F0803CB = 2131231691;

	public static final int ID_7F0801BA = 2131231162;

	public static final int ID_7F080339 = 2131231545;

	public static final int ID_7F0803CC = 2131231692;

	public static final int ID_7F0801D3 = 2131231187;

	public static final int ID_7F080377 = 2131231607;

	public static final int ID_7F0803CD = 2131231693;

	public static final int ID_7F0801D4 = 2131231188;

	public static final int ID_7F08038B = 2131231627;

	public static final int ID_7F0803CE = 2131231694;

	public static final int ID_7F0801D5 = 2131231189;

	public static final int ID_7F08039A = 2131231642;

	public static final int ID_7F0803CF = 2131231695;

	public static final int ID_7F0801D6 = 2131231190;

	public static final int ID_7F08039B = 2131231643;

	public static final int ID_7F0803D0 = 2131231696;

	/**
	 * From here a fourth run, starting at 0x7F08004C, joins the rotation, so four values
	 * interleave in each cycle.
	 */
	public static final int ID_7F08004C = 2131230796;

	public static final int ID_7F0801D7 = 2131231191;

	public static final int ID_7F08039C = 2131231644;

	public static final int ID_7F0803D1 = 2131231697;

	public static final int ID_7F08004D = 2131230797;

	public static final int ID_7F0801D8 = 2131231192;

	public static final int ID_7F08039D = 2131231645;

	public static final int ID_7F0803D2 = 2131231698;

	public static final int ID_7F080060 = 2131230816;

	public static final int ID_7F0801D9 = 2131231193;

	public static final int ID_7F08039E = 2131231646;

	public static final int ID_7F0803D3 = 2131231699;

	public static final int ID_7F080061 = 2131230817;

	public static final int ID_7F0801DA = 2131231194;

	public static final int ID_7F08039F = 2131231647;

	public static final int ID_7F0803DB = 2131231707;

	public static final int ID_7F080078 = 2131230840;

	public static final int ID_7F0801DB = 2131231195;

	public static final int ID_7F0803A0 = 2131231648;

	public static final int ID_7F0803DD = 2131231709;

	public static final int ID_7F08007B = 2131230843;

	public static final int ID_7F0801DC = 2131231196;

	public static final int ID_7F0803A1 = 2131231649;

	public static final int ID_7F0803DE = 2131231710;

	public static final int ID_7F08008A = 2131230858;

	/**
	 * Within a run values can jump: 0x7F080202 is 2131230720 plus 514, giving 2131231234, well
	 * above the 0x7F0801DC before it in the same run.
	 */
	public static final int ID_7F080202 = 2131231234;

	public static final int ID_7F0803A2 = 2131231650;

	public static final int ID_7F0803FD = 2131231741;

	public static final int ID_7F0800A9 = 2131230889;

	public static final int ID_7F08021B = 2131231259;

	public static final int ID_7F0803A3 = 2131231651;

	public static final int ID_7F0803FE = 2131231742;

	public static final int ID_7F0800AE = 2131230894;

	public static final int ID_7F08021C = 2131231260;

	public static final int ID_7F0803A4 = 2131231652;

	public static final int ID_7F0803FF = 2131231743;

	public static final int ID_7F0800B0 = 2131230896;

	public static final int ID_7F08021D = 2131231261;

	public static final int ID_7F0803A5 = 2131231653;

	public static final int ID_7F080400 = 2131231744;

	public static final int ID_7F0800BD = 2131230909;

	public static final int ID_7F080227 = 2131231271;

	/**
	 * Runs have gaps: 0x7F0803A6 is absent between ID_7F0803A5 and ID_7F0803A7, so a span of ids
	 * can't be assumed complete.
	 */
	public static final int ID_7F0803A7 = 2131231655;

	public static final int ID_7F080402 = 2131231746;

	public static final int ID_7F0800F8 = 2131230968;

	public static final int ID_7F080238 = 2131231288;

	public static final int ID_7F0803A8 = 2131231656;

	public static final int ID_7F080403 = 2131231747;

	public static final int ID_7F0800F9 = 2131230969;

	public static final int ID_7F08023A = 2131231290;

	public static final int ID_7F0803A9 = 2131231657;

	public static final int ID_7F08040A = 2131231754;

	public static final int ID_7F0800FA = 2131230970;

	public static final int ID_7F08023B = 2131231291;

	public static final int ID_7F0803AA = 2131231658;

	public static final int ID_7F08040B = 2131231755;

	public static final int ID_7F0800FB = 2131230971;

	public static final int ID_7F08023C = 2131231292;

	public static final int ID_7F0803AB = 2131231659;

	/**
	 * The run that reached 0x7F08040B has ended, so from here the rotation falls back to three
	 * values per cycle.
	 */
	public static final int ID_7F0800FC = 2131230972;

	public static final int ID_7F080241 = 2131231297;

	public static final int ID_7F0803AC = 2131231660;

	public static final int ID_7F0800FD = 2131230973;

	public static final int ID_7F080247 = 2131231303;

	public static final int ID_7F0803AD = 2131231661;

	public static final int ID_7F0800FE = 2131230974;

	public static final int ID_7F080248 = 2131231304;

	public static final int ID_7F0803AE = 2131231662;

	public static final int ID_7F0800FF = 2131230975;

	public static final int ID_7F08024C = 2131231308;

	public static final int ID_7F0803AF = 2131231663;

	public static final int ID_7F080100 = 2131230976;

	public static final int ID_7F08024E = 2131231310;

	public static final int ID_7F0803B0 = 2131231664;

	public static final int ID_7F080101 = 2131230977;

	public static final int ID_7F08025B = 2131231323;

	public static final int ID_7F0803B1 = 2131231665;

	public static final int ID_7F080102 = 2131230978;

	public static final int ID_7F08025C = 2131231324;

	public static final int ID_7F0803B2 = 2131231666;

	public static final int ID_7F080103 = 2131230979;

	public static final int ID_7F08025D = 2131231325;

	public static final int ID_7F0803B3 = 2131231667;

	public static final int ID_7F080104 = 2131230980;

	public static final int ID_7F08025F = 2131231327;

	public static final int ID_7F0803B4 = 2131231668;

	public static final int ID_7F08011F = 2131231007;

	public static final int ID_7F080263 = 2131231331;

	public static final int ID_7F0803B5 = 2131231669;

	public static final int ID_7F080120 = 2131231008;

	public static final int ID_7F080264 = 2131231332;

	/**
	 * This is the last raw constant. Across the block the lowest value is ID_7F08004C (2131230796)
	 * and the highest is ID_7F08040B (2131231755), and every name starts with 0x7F08.
	 */
	public static final int ID_7F0803B6 = 2131231670;

	/**
	 * View ids by name, as the screens look them up.
	 */
	public static final int addButton = R.id.addButton;
	/**
	 * Each alias holds the same value as the R.id field of the same name, so code can use either;
	 * only the ids listed here have an alias.
	 */
	public static final int agree = R.id.agree;
	public static final int agreeLayout = R.id.agreeLayout;
	public static final int albumButton = R.id.albumButton;
	public static final int banner = R.id.banner;
	public static final int bannerContainer = R.id.bannerContainer;
	/**
	 * cameraButton1 and cameraButton2 are separate fields, each copied from its own R.id entry.
	 */
	public static final int cameraButton1 = R.id.cameraButton1;
	public static final int cameraButton2 = R.id.cameraButton2;
	public static final int cameraFocusView = R.id.cameraFocusView;
	public static final int container = R.id.container;
	public static final int cropImage = R.id.cropImage;
	/**
	 * The et fields form one group of input ids; et_ywname is the only one whose suffix appears in
	 * no tvmb group below.
	 */
	public static final int etAccount = R.id.etAccount;
	public static final int etPassword = R.id.etPassword;
	public static final int etPassword1 = R.id.etPassword1;
	public static final int et_addr = R.id.et_addr;
	public static final int et_email = R.id.et_email;
	public static final int et_gs = R.id.et_gs;
	public static final int et_name = R.id.et_name;
	public static final int et_phone = R.id.et_phone;
	public static final int et_wz = R.id.et_wz;
	public static final int et_ywname = R.id.et_ywname;
	public static final int et_zw = R.id.et_zw;
	public static final int fl_container = R.id.fl_container;
	public static final int fl_template = R.id.fl_template;
	public static final int ib_logo = R.id.ib_logo;
	public static final int ivVip = R.id.ivVip;
	public static final int iv_logo1 = R.id.iv_logo1;
	public static final int iv_logo2 = R.id.iv_logo2;
	public static final int iv_logo3 = R.id.iv_logo3;
	/**
	 * There are six mb fields, mb1 to mb6, while the tvmb groups below run only from 1 to 5.
	 */
	public static final int mb1 = R.id.mb1;
	public static final int mb2 = R.id.mb2;
	public static final int mb3 = R.id.mb3;
	public static final int mb4 = R.id.mb4;
	public static final int mb5 = R.id.mb5;
	public static final int mb6 = R.id.mb6;
	public static final int pager = R.id.pager;
	public static final int password1Op = R.id.password1Op;
	public static final int passwordOp = R.id.passwordOp;
	public static final int privacyPolicy = R.id.privacyPolicy;
	/**
	 * recyclerMine and recycler_mine are distinct fields, each bound to its own R.id name, so they
	 * need not hold the same value.
	 */
	public static final int recyclerMine = R.id.recyclerMine;
	public static final int recycler_mine = R.id.recycler_mine;
	public static final int register = R.id.register;
	public static final int rv = R.id.rv;
	public static final int submitButton = R.id.submitButton;
	public static final int tabSegment = R.id.tabSegment;
	public static final int takePictureButton = R.id.takePictureButton;
	public static final int textureView = R.id.textureView;
	/**
	 * topBar, top_bar and topbar are three distinct fields, each copied from a differently named
	 * R.id entry.
	 */
	public static final int topBar = R.id.topBar;
	public static final int top_bar = R.id.top_bar;
	public static final int topbar = R.id.topbar;
	public static final int tvAppVersion = R.id.tvAppVersion;
	public static final int tvPersonal = R.id.tvPersonal;
	/**
	 * Each tvmbN group reuses suffixes from the et fields (name, phone, email, zw, wz, addr, gs),
	 * but no group has all of them: tvmb2 has no wz, and only tvmb3 and tvmb4 have gs.
	 */
	public static final int tvmb1_addr = R.id.tvmb1_addr;
	public static final int tvmb1_email = R.id.tvmb1_email;
	public static final int tvmb1_name = R.id.tvmb1_name;
	public static final int tvmb1_phone = R.id.tvmb1_phone;
	public static final int tvmb1_wz = R.id.tvmb1_wz;
	public static final int tvmb1_zw = R.id.tvmb1_zw;
	public static final int tvmb2_addr = R.id.tvmb2_addr;
	public static final int tvmb2_email = R.id.tvmb2_email;
	public static final int tvmb2_name = R.id.tvmb2_name;
	public static final int tvmb2_phone = R.id.tvmb2_phone;
	public static final int tvmb2_zw = R.id.tvmb2_zw;
	public static final int tvmb3_email = R.id.tvmb3_email;
	public static final int tvmb3_gs = R.id.tvmb3_gs;
	public static final int tvmb3_name = R.id.tvmb3_name;
	public static final int tvmb3_phone = R.id.tvmb3_phone;
	public static final int tvmb3_wz = R.id.tvmb3_wz;
	public static final int tvmb3_zw = R.id.tvmb3_zw;
	public static final int tvmb4_addr = R.id.tvmb4_addr;
	public static final int tvmb4_email = R.id.tvmb4_email;
	public static final int tvmb4_gs = R.id.tvmb4_gs;
	public static final int tvmb4_name = R.id.tvmb4_name;
	public static final int tvmb4_phone = R.id.tvmb4_phone;
	public static final int tvmb4_wz = R.id.tvmb4_wz;
	public static final int tvmb5_addr = R.id.tvmb5_addr;
	public static final int tvmb5_email = R.id.tvmb5_email;
	public static final int tvmb5_name = R.id.tvmb5_name;
	public static final int tvmb5_phone = R.id.tvmb5_phone;
	public static final int tvmb5_wz = R.id.tvmb5_wz;
	public static final int userAgreement = R.id.userAgreement;
	/**
	 * This is the last alias; there is no tvmb6 group to go with mb6.
	 */
	public static final int wechatLogin = R.id.wechatLogin;
}
