/*
 * Turns a template JSON object into a GrassPlantingVideoEntity with Gson, then pushes the
 * template-wide public parameters down into the card, each item and the header. Parameters flow
 * top-down. The passed map goes into the card's public map, which then feeds the card's click and
 * show maps and each item's public map. Each item's public map feeds its own click and show maps,
 * and the card's public map feeds the header's maps. Because Map.putAll overwrites, the broader
 * level wins on a shared key.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 种草视频 数据解析类
 */
public class GrassPlanVideoDataParser implements TemplateDataParser<GrassPlantingVideoEntity> {
	@Override
	public GrassPlantingVideoEntity parse(JSONObject jsonObject) {
		// Returns whatever Gson yields for the object's JSON text, which may be null; the
		// two-argument overload checks for that.
		return GSONUtil.GsonToBean(jsonObject.toString(), GrassPlantingVideoEntity.class);
	}

	@Override
	public GrassPlantingVideoEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
		GrassPlantingVideoEntity entity = parse(jsonObject);
		if (entity != null) {
			// 模板全局的public_parameter，有就merge，没有就直接用传入的
			if (entity.getPublicParameter() != null) {
				// Incoming keys overwrite the card's own: a card map {"pos":"1"} merged with a
				// passed {"pos":"2"} ends with "pos" as "2".
				entity.getPublicParameter().putAll(publicParameter);
			} else {
				entity.setPublicParameter(publicParameter);
			}
			// 二级的click_parameter，没有就用全局的，有就merge全局
			if (entity.getClickParameter() != null) {
				entity.getClickParameter().putAll(entity.getPublicParameter());
			} else {
				entity.setClickParameter(entity.getPublicParameter());
			}
			// 二级的show_parameter，没有就用全局的，有就merge全局
			if (entity.getShowParameter() != null) {
				entity.getShowParameter().putAll(entity.getPublicParameter());
			} else {
				entity.setShowParameter(entity.getPublicParameter());
			}

			// 三级数据的public_parameter，有就merge二级的，没有就用二级的
			if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
				// The card's public map is fully merged by now, so every item takes the same
				// merged set.
				for (int i = 0; i < entity.getItemList().size(); i++) {
					BuryParameterBean bean = entity.getItemList().get(i);
					if (bean.getPublicParameter() != null) {
						bean.getPublicParameter().putAll(entity.getPublicParameter());
					} else {
						bean.setPublicParameter(entity.getPublicParameter());
					}
					// 三级的clickParameter，没有就用三级的public_parameter，有就merge
					if (bean.getClickParameter() != null) {
						// Each item's click and show maps merge that item's public map after it
						// has absorbed the card's, so the card's keys reach them too.
						bean.getClickParameter().putAll(bean.getPublicParameter());
					} else {
						bean.setClickParameter(bean.getPublicParameter());
					}
					// 三级的showParameter，没有就用三级的public_parameter，有就merge
					if (bean.getShowParameter() != null) {
						bean.getShowParameter().putAll(bean.getPublicParameter());
					} else {
						bean.setShowParameter(bean.getPublicParameter());
					}
				}
			}

			if (entity.getHeaderMsg() != null) {
				// 标题的show_parameter，有就merge标题和全局的public_parameter，没有就用标题的public_parameter
				if (entity.getHeaderMsg().getShowParameter() != null) {
					if (entity.getHeaderMsg().getPublicParameter() != null) {
						// Header public keys go in first and card public keys second, so on a
						// shared key the card's value wins.
						entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
					}
					entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
				} else {
					entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());
					// 再merge全局的，仍为空就直接用全局的
					if (entity.getHeaderMsg().getShowParameter() != null) {
						entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
					} else {
						entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
					}
				}
				// 标题的click_parameter，有就merge标题和全局的public_parameter，没有就用标题的public_parameter
				if (entity.getHeaderMsg().getClickParameter() != null) {
					if (entity.getHeaderMsg().getPublicParameter() != null) {
						entity.getHeaderMsg().getClickParameter().putAll(entity.getHeaderMsg().getPublicParameter());
					}
					entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
				} else {
					entity.getHeaderMsg().setClickParameter(entity.getHeaderMsg().getPublicParameter());
					// 再merge全局的，仍为空就直接用全局的
					if (entity.getHeaderMsg().getClickParameter() != null) {
						entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
					} else {
						entity.getHeaderMsg().setClickParameter(entity.getPublicParameter());
					}
				}
			}
		}
		// Null when Gson produced nothing; no merging happens in that case.
		return entity;
	}
}
