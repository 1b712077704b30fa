/*
 * Wraps the ProFarmer service calls for Hunan industry categories, types and info, declare
 * industry types and info, provinces, cities, counties, expert majors and training types, and
 * turns each response into a list for pickers. Each method builds a URL with ServerUrlUtil.getUri,
 * calls one service method, maps the response to a list and returns an Observable. The request and
 * mapping run on an io scheduler thread, and the list is delivered on the Android main thread. The
 * injected service is the only shared state, so the methods are independent. The Hunan category
 * list feeds the type list, which feeds the info list, through the ids stored in index.
 */
package com.normetix.business.profarmer.interactor;

import com.normetix.api.ServerUrlUtil;
import com.normetix.api.service.ProFarmerService;
import com.normetix.base.model.AppTypeModel;
import com.normetix.business.community.model.response.ExpertMajorRespModel;
import com.normetix.business.profarmer.model.HunanIndustryCategoryListRespModel;
import com.normetix.business.profarmer.model.HunanIndustryInfoListRespModel;
import com.normetix.business.profarmer.model.HunanIndustryTypeListRespModel;
import com.normetix.business.profarmer.model.IndustryInfoRespModel;
import com.normetix.business.profarmer.model.IndustryTypeRespModel;
import com.normetix.business.profarmer.model.NGCityRespModel;
import com.normetix.business.profarmer.model.NGCountyRespModel;
import com.normetix.business.profarmer.model.NGProvinceRespModel;
import com.normetix.business.profarmer.model.SimpleValueRespModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.common.utils.Utility;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProFarmerInteractorImpl implements ProFarmerInteractor {

    /**
     * Performs every request. It is set once in the constructor, and no method replaces it.
     */
    private ProFarmerService proFarmerService;

    /**
     * The service must be non-null, because every load method dereferences it without a check.
     */
    public ProFarmerInteractorImpl(ProFarmerService proFarmerService) {
        this.proFarmerService = proFarmerService;
    }

    @Override
    public Observable<List<SimpleValueViewModel>> loadHunanIndustryCategory() {
        // The URL is built from an API method name, the HTTP verb and a version string. The Hunan
        // lists use 1.1 and the declare industry lists use 3.1.
        String url = ServerUrlUtil.getUri("hnxczx.industryCategory.list", "GET", "1.1");
        return proFarmerService.getHunanIndustryCategoryList(url)
                .map(response -> {
                    List<SimpleValueViewModel> simpleValueViewModelList = new ArrayList<>();
                    // A response code other than 1, or content that fails Utility.listHasElement,
                    // yields an empty list rather than an error. Subscribers then get onNext with
                    // no items.
                    if (response.getCode() == 1 && Utility.listHasElement(response.getContent())) {
                        for (HunanIndustryCategoryListRespModel.CategoryContentModel categoryContentModel : response.getContent()) {
                            SimpleValueViewModel simpleValueViewModel = new SimpleValueViewModel();
                            simpleValueViewModel.value = categoryContentModel.getCategoryName();
                            // index holds the server category id, not the list position. This is
                            // the value loadHunanIndustryType expects as categoryId.
                            simpleValueViewModel.index = categoryContentModel.getCategoryId();
                            simpleValueViewModelList.add(simpleValueViewModel);
                        }
                    }
                    return simpleValueViewModelList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SimpleValueViewModel>> loadHunanIndustryType(int categoryId) {
        String url = ServerUrlUtil.getUri("hnxczx.industryType.list", "GET", "1.1");
        return proFarmerService.getHunanIndustryTypeList(url, categoryId)
                .map(response -> {
                    List<SimpleValueViewModel> simpleValueViewModelList = new ArrayList<>();
                    // Uses the same code and content check as the category list, so a failed or
                    // empty response again gives an empty list.
                    if (response.getCode() == 1 && Utility.listHasElement(response.getContent())) {
                        for (HunanIndustryTypeListRespModel.TypeContentModel typeContentModel : response.getContent()) {
                            SimpleValueViewModel simpleValueViewModel = new SimpleValueViewModel();
                            simpleValueViewModel.value = typeContentModel.getTypeName();
                            // The type id stored in index is what loadHunanIndustryInfo takes as
                            // typeId.
                            simpleValueViewModel.index = typeContentModel.getTypeId();
                            simpleValueViewModelList.add(simpleValueViewModel);
                        }
                    }
                    return simpleValueViewModelList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SimpleValueViewModel>> loadHunanIndustryInfo(int typeId) {
        String url = ServerUrlUtil.getUri("hnxczx.industryInfo.list", "GET", "1.1");
        return proFarmerService.getHunanIndustryInfoList(url, typeId)
                .map(response -> {
                    List<SimpleValueViewModel> simpleValueViewModelList = new ArrayList<>();
                    if (response.getCode() == 1 && Utility.listHasElement(response.getContent())) {
                        for (HunanIndustryInfoListRespModel.InfoContentModel infoContentModel : response.getContent()) {
                            SimpleValueViewModel simpleValueViewModel = new SimpleValueViewModel();
                            simpleValueViewModel.value = infoContentModel.getIndustryName();
                            // index again holds a server id, here the industry id, rather than a
                            // position.
                            simpleValueViewModel.index = infoContentModel.getIndustryId();
                            simpleValueViewModelList.add(simpleValueViewModel);
                        }
                    }
                    return simpleValueViewModelList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IndustryTypeRespModel.IndustryTypeModel>> loadIndustryType() {
        String url = ServerUrlUtil.getUri("declare.industryType.list", "GET", "3.1");
        return proFarmerService.getIndustryType(url)
                .map(new Function<IndustryTypeRespModel, List<IndustryTypeRespModel.IndustryTypeModel>>() {
                    @Override
                    public List<IndustryTypeRespModel.IndustryTypeModel> apply(IndustryTypeRespModel industryTypeRespModel) throws Exception {
                        // Unlike the Hunan lists, this map checks neither the response code nor
                        // whether content is empty. Every content entry is copied.
                        List<IndustryTypeRespModel.IndustryTypeModel> modelList = new ArrayList<>();
                        int counter = 0;
                        // counter numbers the copies by position, so three entries get index 0, 1
                        // and 2, while typeId keeps the server id.
                        for (IndustryTypeRespModel.IndustryTypeModel item : industryTypeRespModel.content) {
                            // Fresh objects are built, so only index, typeId and typeName are set
                            // on the returned items.
                            IndustryTypeRespModel.IndustryTypeModel viewModel = new IndustryTypeRespModel.IndustryTypeModel();
                            viewModel.index = counter;
                            viewModel.typeId = item.typeId;
                            viewModel.typeName = item.typeName;
                            modelList.add(viewModel);
                            counter ++;
                        }
                        return modelList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IndustryInfoRespModel.IndustryInfoBo>> loadIndustryInfo() {
        String url = ServerUrlUtil.getUri("declare.industryInfo.list", "GET", "3.1");
        return proFarmerService.getIndustryInfo(url)
                .map(new Function<IndustryInfoRespModel, List<IndustryInfoRespModel.IndustryInfoBo>>() {
                    @Override
                    public List<IndustryInfoRespModel.IndustryInfoBo> apply(IndustryInfoRespModel industryInfoRespModel) throws Exception {
                        List<IndustryInfoRespModel.IndustryInfoBo> modelList = new ArrayList<>();
                        int counter = 0;
                        // Like loadIndustryType, this copies every entry into a new object and
                        // sets index to the 0-based position. Only industryId, industryName,
                        // typeId and unit carry over from the response.
                        for (IndustryInfoRespModel.IndustryInfoBo item : industryInfoRespModel.content) {
                            IndustryInfoRespModel.IndustryInfoBo viewModel = new IndustryInfoRespModel.IndustryInfoBo();
                            viewModel.index = 0;
                            viewModel.industryId = item.industryId;
                            viewModel.industryName = item.industryName;
                            viewModel.typeId = item.typeId;
                            viewModel.index = counter;
                            viewModel.unit = item.unit;
                            modelList.add(viewModel);
                            counter ++;
                        }
                        return modelList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<NGProvinceRespModel.NGProvinceModel>> loadNGProvinceList() {
        String url = ServerUrlUtil.getUri("declare.province.list", "GET", "1.1");
        return proFarmerService.getNGProvinceList(url)
                .map(new Function<NGProvinceRespModel, List<NGProvinceRespModel.NGProvinceModel>>() {
                    @Override
                    public List<NGProvinceRespModel.NGProvinceModel> apply(NGProvinceRespModel provinceRespModel) throws Exception {
                        List<NGProvinceRespModel.NGProvinceModel> modelList = new ArrayList<>();
                        // The app type is read again for every province, so the filter follows
                        // whatever AppTypeModel reports at the moment the response is mapped.
                        for (NGProvinceRespModel.NGProvinceModel respModel : provinceRespModel.content.provinceList) {
                            // Hunan-specific app types only offer Hunan province
                            if(AppTypeModel.getAppType().equals(AppTypeModel.TYPE_XNY) || AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)){
                                // For those two app types, only entries whose provinceName equals
                                // this literal are kept. The result is empty if the server omits
                                // that name, and holds several entries if the name repeats.
                                if(respModel.provinceName.equals("湖南省"))
                                    modelList.add(respModel);
                            }else{
                                // All other app types get the full province list in server order.
                                modelList.add(respModel);
                            }
                        }
                        return modelList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<NGCityRespModel.NGCityModel>> loadNGCityList(int provinceId) {
        String url = ServerUrlUtil.getUri("declare.city.list", "GET", "1.1");
        return proFarmerService.getNGCityList(url, provinceId)
                .map(new Function<NGCityRespModel, List<NGCityRespModel.NGCityModel>>() {
                    @Override
                    public List<NGCityRespModel.NGCityModel> apply(NGCityRespModel ngCityRespModel) throws Exception {
                        // The city list is emitted as it stands in the response, with no code
                        // check, filtering or copying.
                        return ngCityRespModel.content.cityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<NGCountyRespModel.NGCountyModel>> loadCountyList(int cityId) {
        String url = ServerUrlUtil.getUri("declare.region.list", "GET", "1.1");
        return proFarmerService.getNGCountyList(url, cityId)
                .map(new Function<NGCountyRespModel, List<NGCountyRespModel.NGCountyModel>>() {
                    @Override
                    public List<NGCountyRespModel.NGCountyModel> apply(NGCountyRespModel ngCountyRespModel) throws Exception {
                        // The region list from the response content is passed through unchanged,
                        // in the same way as the city list.
                        return ngCountyRespModel.content.regionList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SimpleValueViewModel>> getExpertMajorList(int majorId) {
        // This URL call passes no HTTP verb, unlike the list calls above. The id travels in a
        // fields map rather than as its own argument.
        String url = ServerUrlUtil.getUri("expert.major.list", "1.1");
        HashMap<String, Object> fields = new HashMap<>();
        // parentMajorId is always sent, even when majorId is 0.
        fields.put("parentMajorId", majorId);
        return proFarmerService.getExpertMajorList(url, fields)
                .map(new Function<ExpertMajorRespModel, List<SimpleValueViewModel>>() {
                    @Override
                    public List<SimpleValueViewModel> apply(ExpertMajorRespModel expertRespModel) throws Exception {
                        List<SimpleValueViewModel> simpleValueViewModelList = new ArrayList<>();
                        // There is no response code check here. Every returned major becomes one
                        // entry.
                        for (ExpertMajorRespModel.ExpertMajor major : expertRespModel.getContent()) {
                            SimpleValueViewModel simpleValueViewModel = new SimpleValueViewModel();
                            // index holds the major id. status is converted with String.valueOf to
                            // fill the String field.
                            simpleValueViewModel.index = major.getMajorId();
                            simpleValueViewModel.status = String.valueOf(major.getStatus());
                            simpleValueViewModel.value = major.getMajorName();
                            simpleValueViewModelList.add(simpleValueViewModel);
                        }
                        return simpleValueViewModelList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SimpleValueViewModel>> getTrainingTypeList() {
        String url = ServerUrlUtil.getUri("hnxczx.trainingapply.type.list", "GET", "1.1");
        return proFarmerService.getTrainingTypeList(url)
                .map(response -> {
                    List<SimpleValueViewModel> simpleValueViewModelList = new ArrayList<>();
                    // A code other than 1, or a null content list, gives an empty list.
                    if (response.getCode() == 1) {
                        List<SimpleValueRespModel.SimpleValueRespData> respDataList = response.content;
                        if (respDataList != null) {
                            for (SimpleValueRespModel.SimpleValueRespData bo : respDataList) {
                                SimpleValueViewModel simpleValueViewModel = new SimpleValueViewModel();
                                simpleValueViewModel.value = bo.getValue();
                                // The server's status string is parsed into index. A value that is
                                // not a whole number makes parseInt throw, and map passes that
                                // exception to the subscriber's onError.
                                simpleValueViewModel.index = Integer.parseInt(bo.getStatus());
                                simpleValueViewModelList.add(simpleValueViewModel);
                            }
                        }
                    }
                    return simpleValueViewModelList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IndustryTypeRespModel.IndustryTypeModel>> loadNewIndustryType(int parentId) {
        String url = ServerUrlUtil.getUri("bison.major.list", "1.1");
        HashMap<String, Object> fields = new HashMap<>();
        // A parentId of 0 or below leaves parentMajorId out of the request. getExpertMajorList, by
        // contrast, always sends it.
        if (parentId > 0) {
            fields.put("parentMajorId", parentId);
        }
        // The response carries the same ExpertMajor items as the expert list. They are reshaped
        // into IndustryTypeModel, so callers get the same type as loadIndustryType.
        return proFarmerService.loadArticleMajorList(url, fields)
                .map(response -> {
                    List<IndustryTypeRespModel.IndustryTypeModel> industryTypeModelList = new ArrayList<>();
                    if (response.getCode() == 1) {
                        if (response.getContent() != null) {
                            int counter = 0;
                            for (ExpertMajorRespModel.ExpertMajor expertMajor : response.getContent()) {
                                IndustryTypeRespModel.IndustryTypeModel viewModel = new IndustryTypeRespModel.IndustryTypeModel();
                                viewModel.index = counter;
                                // typeId is a String in IndustryTypeModel, so the integer major id
                                // is converted. index holds the 0-based position, so the second
                                // major gets index 1.
                                viewModel.typeId = String.valueOf(expertMajor.getMajorId());
                                viewModel.typeName = expertMajor.getMajorName();
                                industryTypeModelList.add(viewModel);
                                counter++;
                            }
                        }
                    }
                    return industryTypeModelList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
