package data.micro.com.microdata.bean.homepagebean

//首页广告渲染数据
data class DataModule(
    val sector: Int,//下标
  val name: String//资源文件名
)
