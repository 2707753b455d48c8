/*
 * Supplies the data for a two-level area-code picker: a list of section letters and a matching
 * list of entries under each letter, each entry pairing a Chinese display name with a dialing
 * prefix string such as "+86". Each method builds its list from scratch on every call, stores it
 * in its field and returns it. Position i of the letter list labels position i of the entry list.
 * Nothing checks that pairing; it holds only because both methods add their groups in the same
 * order.
 */
package net.ralrivel.project.volcano.function.login.view;

import java.util.ArrayList;

import net.ralrivel.project.corelib.entity.AreaSelectEntity;

/**
 * Holds no input state; both lists come entirely from literals, so any two calls to the same
 * method return lists with equal content.
 */
public class AreaSelectListEntity {
	/**
	 * Latest result of getGroupList; stays null until that method has been called once.
	 */
	private ArrayList<String> mGroupList;
	/**
	 * Latest result of getChildList, one inner list per letter in mGroupList, in the same order;
	 * stays null until getChildList has run.
	 */
	private ArrayList<ArrayList<AreaSelectEntity>> mItemSet;

	/**
	 * Returns 21 single-letter strings. The return type is a raw ArrayList, so callers get Object
	 * elements and must cast each one to String.
	 */
	public ArrayList getGroupList() {

		// A new list is created on every call instead of appending to the old one. Without this, a
		// second call would add all 21 letters again and break the index match with getChildList;
		// a list returned earlier keeps its contents.
		mGroupList = new ArrayList<String>();

		mGroupList.add("A");
		mGroupList.add("B");
		mGroupList.add("C");
		mGroupList.add("D");
		mGroupList.add("E");
		mGroupList.add("F");
		mGroupList.add("G");
		mGroupList.add("H");
		mGroupList.add("J");
		mGroupList.add("K");
		mGroupList.add("L");
		mGroupList.add("M");
		mGroupList.add("N");
		// O is skipped as well, so "P" follows "N" directly at index 13.
		mGroupList.add("P");
		// Q is skipped, so "R" is at index 14.
		mGroupList.add("R");
		mGroupList.add("S");
		mGroupList.add("T");
		// U and V are both skipped, so "W" follows "T" directly at index 17. Adding a letter here
		// shifts every later index, and getChildList must insert a list at the same position.
		mGroupList.add("W");
		mGroupList.add("X");
		mGroupList.add("Y");
		mGroupList.add("Z");

		// Returns the field itself, not a copy, so a caller that edits the list also changes
		// mGroupList until the next call replaces it.
		return mGroupList;
	}

	/**
	 * Returns 21 inner lists of AreaSelectEntity. The raw ArrayList return type means each element
	 * must be cast to an inner list before use. Entries inside a group are not sorted, so they
	 * appear in insertion order.
	 */
	public ArrayList getChildList() {

		// Rebuilt on every call for the same reason as mGroupList: appending again would double
		// every group and misalign the outer index with the letters.
		mItemSet = new ArrayList<ArrayList<AreaSelectEntity>>();
		
		// group A
				ArrayList<AreaSelectEntity> itemA = new ArrayList<AreaSelectEntity>();
				// The first constructor argument is the name shown to the user; the second is the
				// dialing prefix, kept as a string with its leading "+".
				itemA.add(new AreaSelectEntity("阿富汗", "+93"));
				itemA.add(new AreaSelectEntity("阿塞拜疆", "+994"));
				itemA.add(new AreaSelectEntity("阿尔及利亚", "+213"));
				itemA.add(new AreaSelectEntity("阿根廷", "+54"));
				itemA.add(new AreaSelectEntity("安圭拉岛", "+1264"));
				itemA.add(new AreaSelectEntity("阿鲁巴", "+297"));
				itemA.add(new AreaSelectEntity("安哥拉", "+244"));
				itemA.add(new AreaSelectEntity("埃及", "+20"));
				itemA.add(new AreaSelectEntity("奥地利", "+43"));
				itemA.add(new AreaSelectEntity("爱尔兰", "+353"));
				itemA.add(new AreaSelectEntity("阿曼", "+968"));
				itemA.add(new AreaSelectEntity("澳大利亚", "+61"));
				itemA.add(new AreaSelectEntity("安提瓜和巴布达", "+1268"));
				itemA.add(new AreaSelectEntity("阿拉伯叙利亚共和国", "+963"));
				itemA.add(new AreaSelectEntity("爱沙尼亚", "+372"));
				itemA.add(new AreaSelectEntity("阿拉伯联合酋长国", "+971"));
				itemA.add(new AreaSelectEntity("安道尔", "+376"));
				itemA.add(new AreaSelectEntity("埃塞俄比", "+251"));
				itemA.add(new AreaSelectEntity("阿尔巴尼亚", "+355"));

				// group B
				ArrayList<AreaSelectEntity> itemB = new ArrayList<AreaSelectEntity>();
				// Groups follow the pinyin initial of the name's first character, the same way "阿"
				// files under A, not the English name of the place.
				itemB.add(new AreaSelectEntity("贝宁", "+229"));
				itemB.add(new AreaSelectEntity("不丹", "+975"));
				itemB.add(new AreaSelectEntity("巴拉圭", "+595"));
				itemB.add(new AreaSelectEntity("布隆迪", "+257"));
				itemB.add(new AreaSelectEntity("比利时", "+32"));
				itemB.add(new AreaSelectEntity("波多黎各", "+1787"));
				itemB.add(new AreaSelectEntity("巴布亚新几内亚", "+675"));
				itemB.add(new AreaSelectEntity("伯利兹", "+501"));
				itemB.add(new AreaSelectEntity("巴林", "+973"));
				itemB.add(new AreaSelectEntity("博茨瓦纳", "+267"));
				itemB.add(new AreaSelectEntity("百慕大群岛", "+1441"));
				itemB.add(new AreaSelectEntity("玻利维亚", "+591"));
				itemB.add(new AreaSelectEntity("巴哈马群岛", "+1242"));
				itemB.add(new AreaSelectEntity("波兰", "+48"));
				itemB.add(new AreaSelectEntity("布基纳法索", "+226"));
				itemB.add(new AreaSelectEntity("波黑(波斯尼亚和黑塞哥维那)", "+387"));
				itemB.add(new AreaSelectEntity("冰岛", "+354"));
				itemB.add(new AreaSelectEntity("巴西", "+55"));
				itemB.add(new AreaSelectEntity("巴拿马", "+507"));
				itemB.add(new AreaSelectEntity("保加利亚", "+359"));
				itemB.add(new AreaSelectEntity("白俄罗斯", "+375"));
				itemB.add(new AreaSelectEntity("巴基斯坦", "+92"));
				itemB.add(new AreaSelectEntity("巴巴多斯", "+1246"));

				// group c
				ArrayList<AreaSelectEntity> itemC = new ArrayList<AreaSelectEntity>();
				// Group C has only two entries and group P below has two, so the inner lists are
				// far from equal in size; none of them is empty.
				itemC.add(new AreaSelectEntity("朝鲜", "+850"));
				itemC.add(new AreaSelectEntity("赤道几内亚", "+240"));

				// group d
				ArrayList<AreaSelectEntity> itemD = new ArrayList<AreaSelectEntity>();
				itemD.add(new AreaSelectEntity("德国", "+49"));
				itemD.add(new AreaSelectEntity("丹麦", "+45"));
				itemD.add(new AreaSelectEntity("多米尼加共和国", "+1809"));
				itemD.add(new AreaSelectEntity("东帝汶", "+670"));
				itemD.add(new AreaSelectEntity("多米尼克", "+1767"));
				itemD.add(new AreaSelectEntity("多哥", "+228"));

				// group e
				ArrayList<AreaSelectEntity> itemE = new ArrayList<AreaSelectEntity>();
				itemE.add(new AreaSelectEntity("厄立特里亚", "+291"));
				itemE.add(new AreaSelectEntity("厄瓜多尔", "+593"));
				// "+7" also appears under H for a different name. A prefix alone therefore does
				// not identify one entry, and a picked value needs the name as well as the prefix.
				itemE.add(new AreaSelectEntity("俄罗斯联邦", "+7"));

				// group f
				ArrayList<AreaSelectEntity> itemF = new ArrayList<AreaSelectEntity>();
				itemF.add(new AreaSelectEntity("斐济", "+679"));
				itemF.add(new AreaSelectEntity("芬兰", "+358"));
				itemF.add(new AreaSelectEntity("法国", "+33"));
				itemF.add(new AreaSelectEntity("法罗群岛", "+298"));
				itemF.add(new AreaSelectEntity("法属玻利尼西亚", "+689"));
				itemF.add(new AreaSelectEntity("福克兰群岛", "+500"));
				itemF.add(new AreaSelectEntity("佛得角", "+238"));
				itemF.add(new AreaSelectEntity("法属圭亚那", "+594"));
				itemF.add(new AreaSelectEntity("菲律宾", "+63"));

				// group g
				ArrayList<AreaSelectEntity> itemG = new ArrayList<AreaSelectEntity>();
				itemG.add(new AreaSelectEntity("关岛", "+671"));
				itemG.add(new AreaSelectEntity("刚果", "+242"));
				itemG.add(new AreaSelectEntity("圭亚那", "+592"));
				itemG.add(new AreaSelectEntity("刚果民主共和国", "+243"));
				// "+44" is shared by four entries across groups G, M, Y and Z, the most repeated
				// prefix in the data.
				itemG.add(new AreaSelectEntity("根西", "+44"));
				itemG.add(new AreaSelectEntity("格鲁吉亚", "+995"));
				itemG.add(new AreaSelectEntity("哥伦比亚", "+57"));
				itemG.add(new AreaSelectEntity("哥斯达黎加", "+506"));
				itemG.add(new AreaSelectEntity("瓜德罗普", "+590"));
				itemG.add(new AreaSelectEntity("格林纳达", "+1473"));
				itemG.add(new AreaSelectEntity("古巴", "+53"));
				itemG.add(new AreaSelectEntity("格陵兰岛", "+299"));
				itemG.add(new AreaSelectEntity("冈比亚", "+220"));

				// group h
				ArrayList<AreaSelectEntity> itemH = new ArrayList<AreaSelectEntity>();
				itemH.add(new AreaSelectEntity("荷属安的列斯群岛", "+599"));
				itemH.add(new AreaSelectEntity("黑山共和国", "+382"));
				itemH.add(new AreaSelectEntity("荷兰", "+31"));
				itemH.add(new AreaSelectEntity("韩国", "+82"));
				itemH.add(new AreaSelectEntity("洪都拉斯", "+504"));
				itemH.add(new AreaSelectEntity("海地", "+509"));
				itemH.add(new AreaSelectEntity("哈萨克斯坦", "+7"));

				// group j
				ArrayList<AreaSelectEntity> itemJ = new ArrayList<AreaSelectEntity>();
				itemJ.add(new AreaSelectEntity("吉尔吉斯斯坦", "+996"));
				itemJ.add(new AreaSelectEntity("柬埔寨", "+855"));
				itemJ.add(new AreaSelectEntity("捷克共和国", "+420"));
				itemJ.add(new AreaSelectEntity("吉布提", "+253"));
				itemJ.add(new AreaSelectEntity("几内亚", "+224"));
				itemJ.add(new AreaSelectEntity("加蓬", "+241"));
				itemJ.add(new AreaSelectEntity("几内亚比绍共和国", "+245"));
				itemJ.add(new AreaSelectEntity("加纳", "+233"));
				itemJ.add(new AreaSelectEntity("津巴布韦", "+263"));
				// "+1" appears here and again under M.
				itemJ.add(new AreaSelectEntity("加拿大", "+1"));

				// group k
				ArrayList<AreaSelectEntity> itemK = new ArrayList<AreaSelectEntity>();
				itemK.add(new AreaSelectEntity("卡塔尔", "+974"));
				itemK.add(new AreaSelectEntity("喀麦隆", "+237"));
				itemK.add(new AreaSelectEntity("肯尼亚", "+254"));
				// "+381" is shared with an entry in group S.
				itemK.add(new AreaSelectEntity("科索沃", "+381"));
				itemK.add(new AreaSelectEntity("开曼群岛", "+1345"));
				itemK.add(new AreaSelectEntity("科特迪瓦", "+225"));
				itemK.add(new AreaSelectEntity("科摩罗", "+269"));
				itemK.add(new AreaSelectEntity("克罗地亚", "+385"));
				itemK.add(new AreaSelectEntity("科威特", "+965"));
				itemK.add(new AreaSelectEntity("库克群岛", "+682"));

				// group l
				ArrayList<AreaSelectEntity> itemL = new ArrayList<AreaSelectEntity>();
				itemL.add(new AreaSelectEntity("莱索托", "+266"));
				itemL.add(new AreaSelectEntity("利比亚", "+218"));
				itemL.add(new AreaSelectEntity("列支敦斯", "+423"));
				itemL.add(new AreaSelectEntity("利比里亚", "+231"));
				itemL.add(new AreaSelectEntity("留尼旺", "+262"));
				itemL.add(new AreaSelectEntity("老挝人民民主共和国", "+856"));
				itemL.add(new AreaSelectEntity("罗马尼亚", "+40"));
				itemL.add(new AreaSelectEntity("卢旺达", "+250"));
				itemL.add(new AreaSelectEntity("立陶宛", "+370"));
				itemL.add(new AreaSelectEntity("黎巴嫩", "+961"));
				itemL.add(new AreaSelectEntity("卢森堡", "+352"));
				itemL.add(new AreaSelectEntity("拉脱维亚", "+371"));

				// group m
				ArrayList<AreaSelectEntity> itemM = new ArrayList<AreaSelectEntity>();
				itemM.add(new AreaSelectEntity("墨西哥", "+52"));
				itemM.add(new AreaSelectEntity("毛里求斯", "+230"));
				itemM.add(new AreaSelectEntity("马恩", "+44"));
				itemM.add(new AreaSelectEntity("摩纳哥", "+377"));
				itemM.add(new AreaSelectEntity("马提尼克", "+596"));
				itemM.add(new AreaSelectEntity("马里", "+223"));
				itemM.add(new AreaSelectEntity("孟加拉共和国", "+880"));
				itemM.add(new AreaSelectEntity("马耳他", "+356"));
				itemM.add(new AreaSelectEntity("莫桑比克", "+258"));
				itemM.add(new AreaSelectEntity("蒙特塞拉特岛", "+1664"));
				itemM.add(new AreaSelectEntity("美属萨摩亚", "+684"));
				itemM.add(new AreaSelectEntity("美国", "+1"));
				itemM.add(new AreaSelectEntity("蒙古", "+976"));
				itemM.add(new AreaSelectEntity("马达加斯加", "+261"));
				itemM.add(new AreaSelectEntity("秘鲁", "+51"));
				itemM.add(new AreaSelectEntity("马来西亚", "+60"));
				itemM.add(new AreaSelectEntity("马其顿王国", "+389"));
				itemM.add(new AreaSelectEntity("摩尔多瓦", "+373"));
				itemM.add(new AreaSelectEntity("缅甸", "+95"));
				itemM.add(new AreaSelectEntity("马尔代夫", "+960"));
				itemM.add(new AreaSelectEntity("摩洛哥", "+212"));
				itemM.add(new AreaSelectEntity("毛里塔尼亚", "+222"));
				itemM.add(new AreaSelectEntity("马拉维", "+265"));

				// group n
				ArrayList<AreaSelectEntity> itemN = new ArrayList<AreaSelectEntity>();
				itemN.add(new AreaSelectEntity("南苏丹", "+211"));
				itemN.add(new AreaSelectEntity("尼加拉瓜", "+505"));
				itemN.add(new AreaSelectEntity("尼日尔", "+227"));
				itemN.add(new AreaSelectEntity("尼泊尔", "+977"));
				itemN.add(new AreaSelectEntity("南非", "+27"));
				itemN.add(new AreaSelectEntity("尼日利亚", "+234"));
				itemN.add(new AreaSelectEntity("挪威", "+47"));
				itemN.add(new AreaSelectEntity("纳米比亚", "+264"));

				// group p
				ArrayList<AreaSelectEntity> itemP = new ArrayList<AreaSelectEntity>();
				itemP.add(new AreaSelectEntity("帕劳", "+680"));
				itemP.add(new AreaSelectEntity("葡萄牙", "+351"));

				// group r
				ArrayList<AreaSelectEntity> itemR = new ArrayList<AreaSelectEntity>();
				// Both names here start with an "R" pinyin syllable, so the group holds places
				// that would file under other letters in English.
				itemR.add(new AreaSelectEntity("瑞士", "+41"));
				itemR.add(new AreaSelectEntity("日本", "+81"));
				itemR.add(new AreaSelectEntity("瑞典", "+46"));

				// group s
				ArrayList<AreaSelectEntity> itemS = new ArrayList<AreaSelectEntity>();
				itemS.add(new AreaSelectEntity("萨尔瓦多", "+503"));
				itemS.add(new AreaSelectEntity("所罗门群岛", "+677"));
				itemS.add(new AreaSelectEntity("萨摩亚群岛", "+685"));
				itemS.add(new AreaSelectEntity("苏里南", "+597"));
				itemS.add(new AreaSelectEntity("圣卢西亚岛", "+1758"));
				itemS.add(new AreaSelectEntity("斯洛文尼亚", "+386"));
				itemS.add(new AreaSelectEntity("圣文森特和格林纳丁斯", "+1784"));
				itemS.add(new AreaSelectEntity("塞拉利昂", "+232"));
				itemS.add(new AreaSelectEntity("塞尔维亚", "+381"));
				itemS.add(new AreaSelectEntity("塞内加尔", "+221"));
				itemS.add(new AreaSelectEntity("圣基茨和尼维斯", "+1869"));
				itemS.add(new AreaSelectEntity("斯威士兰", "+268"));
				itemS.add(new AreaSelectEntity("索马里", "+252"));
				itemS.add(new AreaSelectEntity("沙特阿拉伯", "+966"));
				itemS.add(new AreaSelectEntity("塞舌尔", "+248"));
				itemS.add(new AreaSelectEntity("塞浦路斯", "+357"));
				itemS.add(new AreaSelectEntity("圣马力诺", "+378"));
				itemS.add(new AreaSelectEntity("斯洛伐克", "+421"));

				// group t
				ArrayList<AreaSelectEntity> itemT = new ArrayList<AreaSelectEntity>();
				// Like every group, this one is not alphabetised inside; if the picker needs a
				// stable order, it gets exactly this listing order.
				itemT.add(new AreaSelectEntity("泰国", "+66"));
				itemT.add(new AreaSelectEntity("塔吉克斯坦", "+992"));
				itemT.add(new AreaSelectEntity("特克斯和凯科斯群岛", "+1649"));
				itemT.add(new AreaSelectEntity("土耳其", "+90"));
				itemT.add(new AreaSelectEntity("特立尼达和多巴哥", "+1868"));
				itemT.add(new AreaSelectEntity("土库曼斯坦", "+993"));
				itemT.add(new AreaSelectEntity("汤加", "+676"));
				itemT.add(new AreaSelectEntity("突尼斯", "+216"));
				itemT.add(new AreaSelectEntity("坦桑尼亚", "+255"));

				// group w
				ArrayList<AreaSelectEntity> itemW = new ArrayList<AreaSelectEntity>();
				itemW.add(new AreaSelectEntity("瓦努阿图", "+678"));
				itemW.add(new AreaSelectEntity("乌干达", "+256"));
				itemW.add(new AreaSelectEntity("乌兹别克斯坦", "+998"));
				itemW.add(new AreaSelectEntity("危地马拉", "+502"));
				itemW.add(new AreaSelectEntity("乌拉圭", "+598"));
				itemW.add(new AreaSelectEntity("乌克兰", "+380"));
				itemW.add(new AreaSelectEntity("委内瑞拉", "+58"));
				itemW.add(new AreaSelectEntity("文莱达鲁萨兰国", "+673"));

				// group x
				ArrayList<AreaSelectEntity> itemX = new ArrayList<AreaSelectEntity>();
				itemX.add(new AreaSelectEntity("新喀里多尼亚", "+687"));
				itemX.add(new AreaSelectEntity("匈牙利", "+36"));
				itemX.add(new AreaSelectEntity("新加坡", "+65"));
				itemX.add(new AreaSelectEntity("希腊", "+30"));
				itemX.add(new AreaSelectEntity("新西兰", "+64"));

				// group y
				ArrayList<AreaSelectEntity> itemY = new ArrayList<AreaSelectEntity>();
				itemY.add(new AreaSelectEntity("英属维尔京群岛", "+1284"));
				itemY.add(new AreaSelectEntity("印度尼西亚", "+62"));
				itemY.add(new AreaSelectEntity("英国", "+44"));
				itemY.add(new AreaSelectEntity("意大利", "+39"));
				itemY.add(new AreaSelectEntity("亚美尼亚", "+374"));
				itemY.add(new AreaSelectEntity("以色列", "+972"));
				itemY.add(new AreaSelectEntity("越南", "+84"));
				itemY.add(new AreaSelectEntity("伊拉克", "+964"));
				itemY.add(new AreaSelectEntity("牙买加", "+1876"));
				itemY.add(new AreaSelectEntity("印度", "+91"));
				itemY.add(new AreaSelectEntity("也门", "+967"));
				itemY.add(new AreaSelectEntity("约旦", "+962"));
				itemY.add(new AreaSelectEntity("伊朗", "+98"));

				// group z
				ArrayList<AreaSelectEntity> itemZ = new ArrayList<AreaSelectEntity>();
				// This last group ends the data; its index, 20, matches the "Z" added last in
				// getGroupList.
				itemZ.add(new AreaSelectEntity("泽西", "+44"));
				itemZ.add(new AreaSelectEntity("赞比亚", "+260"));
				itemZ.add(new AreaSelectEntity("智利", "+56"));
				itemZ.add(new AreaSelectEntity("中国", "+86"));
				itemZ.add(new AreaSelectEntity("直布罗陀", "+350"));
				itemZ.add(new AreaSelectEntity("乍得", "+235"));
				itemZ.add(new AreaSelectEntity("中非共和国", "+236"));


		// 将各组的item放入同组的set中，以便返回整个group
		mItemSet.add(itemA);
		mItemSet.add(itemB);
		mItemSet.add(itemC);
		mItemSet.add(itemD);
		mItemSet.add(itemE);
		mItemSet.add(itemF);
		mItemSet.add(itemG);
		mItemSet.add(itemH);
		mItemSet.add(itemJ);
		mItemSet.add(itemK);
		mItemSet.add(itemL);
		mItemSet.add(itemM);
		mItemSet.add(itemN);
		mItemSet.add(itemP);
		mItemSet.add(itemR);
		mItemSet.add(itemS);
		mItemSet.add(itemT);
		mItemSet.add(itemW);
		mItemSet.add(itemX);
		mItemSet.add(itemY);
		// After this line mItemSet holds 21 lists, the same count as mGroupList. A list built
		// above but never added here would simply not appear, and the later groups would shift
		// down one place.
		mItemSet.add(itemZ);

		// Like getGroupList, this returns the field itself rather than a copy. Changes a caller
		// makes to the outer list or to any group reach mItemSet until getChildList is called
		// again and builds a new one.
		return mItemSet;
	}
}
